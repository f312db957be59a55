// Stand-in for a library event dispatcher (invented name cache.EventRouter): routes a queued event task, with its target when it has one; plain interface.
package cache

import pipeline.EventTask
import pipeline.TargetedEvent

interface EventRouter {
    fun route(target: TargetedEvent?, task: EventTask)
}
