// Stand-in for androidx.camera.core.Logger (invented name support.Logger): hands on to the real class.
package support

/** CameraX's log, which honours its minimum log level. */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        androidx.camera.core.Logger.d(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable) {
        androidx.camera.core.Logger.e(tag, message, throwable)
    }
}
