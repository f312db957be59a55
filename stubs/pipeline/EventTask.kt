// Stand-in for an unidentified library's queued event task (invented name pipeline.EventTask; kind selects the merged role); plain holder of the event.
package pipeline

class EventTask(@JvmField val kind: Int, @JvmField val event: PipelineEvent)
