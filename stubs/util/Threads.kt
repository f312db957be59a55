// Stand-in for CameraX's Threads utility (isMainThread): hands on to the real class.
package util

object Threads {
    @JvmStatic
    fun isMainThread(): Boolean = androidx.camera.core.impl.utils.Threads.isMainThread()
}
