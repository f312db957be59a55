// Stand-in for an unidentified library's pipeline event that names its target (invented name pipeline.TargetedEvent); plain interface.
package pipeline

interface TargetedEvent : PipelineEvent
