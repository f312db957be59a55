// Stand-in for a library session handle (prepare, then activate) that a library helper merged into CameraFeatureUtils opens; plain interface with only the calls made there.
package app.runtime

interface RuntimeSession {
    fun prepare()

    fun activate()
}
