// Stand-in for CameraX's FeatureGroupResolutionResult.Unsupported: a single shared instance.
package resolution

class Unsupported private constructor() : ResolutionResult() {
    override fun toString(): String = "Unsupported"

    companion object {
        @JvmField
        val INSTANCE: Unsupported = Unsupported()
    }
}
