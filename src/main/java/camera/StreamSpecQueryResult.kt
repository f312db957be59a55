/*
 * Pairs the stream spec for each use-case config with a maximum supported frame rate.
 */
package camera

internal data class StreamSpecQueryResult(
    val streamSpecs: Map<UseCaseConfig<*>, StreamSpec>,
    val maxSupportedFrameRate: Int
)
