// Stand-in for CameraX's Logger (tag-filtered logging): hands on to the real class.
package util

object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        androidx.camera.core.Logger.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable) {
        androidx.camera.core.Logger.w(tag, message, error)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable) {
        androidx.camera.core.Logger.e(tag, message, error)
    }
}
