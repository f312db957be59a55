// Stand-in for the library factory that opens a RuntimeSession (newSession) for CameraFeatureUtils.createRuntimeSession; plain interface with only that call.
package app.runtime

fun interface RefreshErrorKind {
    fun newSession(): RuntimeSession
}
