// Stand-in for an unidentified library's pipeline event type (invented name pipeline.PipelineEvent); plain interface.
package pipeline

interface PipelineEvent
