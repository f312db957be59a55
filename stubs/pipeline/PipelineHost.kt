// Stand-in for an unidentified library's pipeline owner (invented name pipeline.PipelineHost): its dispatcher is created lazily; plain interface.
package pipeline

interface PipelineHost {
    /** The event router, made on first use. */
    val dispatcher: Lazy<Any?>
}
