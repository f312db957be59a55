// Stand-in for ML Kit's Cleaner thread body (invented name app.workers.QueueWorker; kind selects the merged role): cleans each reference the collector queues while any is registered.
package app.workers

import app.detection.Cleanable
import java.lang.ref.ReferenceQueue

class QueueWorker(
    private val queue: ReferenceQueue<Any>,
    @JvmField val kind: Int,
    private val references: Set<Cleanable>,
) : Runnable {
    /** Ends once every registered cleanable (the cleaner's own included) has been cleaned. */
    override fun run() {
        while (references.isNotEmpty()) {
            try {
                (queue.remove() as Cleanable).clean()
            } catch (e: InterruptedException) {
                // Keep draining: the thread only stops when nothing is registered any more.
            }
        }
    }
}
