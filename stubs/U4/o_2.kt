// Stand-in for Play services' Task implementation (zzw, short name U4.o_2): completes once with a result or an exception and hands it to each listener added, on that listener's executor; plain stand-in, Play services cannot run here.
package U4

import java.util.concurrent.Executor

class o_2 {
    private val lock = Any()
    private var complete = false
    private var result: Any? = null
    private var failure: Exception? = null

    /** The listener queue (zzr): entries added with r() run once the task is complete and flushed. */
    @JvmField
    val b = Queue()

    val isComplete: Boolean
        get() = synchronized(lock) { complete }

    /** Completed with a result, not an exception. */
    val isSuccessful: Boolean
        get() = synchronized(lock) { complete && failure == null }

    /** The result; throws the failure (wrapped) if the task failed, or if it is not complete yet. */
    fun getResult(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        failure?.let { throw IllegalStateException(it) }
        result
    }

    /** The failure, or null. */
    fun getException(): Exception? = synchronized(lock) { failure }

    /** addOnSuccessListener(executor, listener): runs it with the result if the task succeeds. */
    fun b(executor: Executor, listener: tasks.SuccessListener): o_2 {
        b.r(Entry { task ->
            if (task.isSuccessful) executor.execute { listener.onSuccess(task.getResult()) }
        })
        n()
        return this
    }

    /** addOnFailureListener(executor, listener): runs it with the exception if the task fails. */
    fun a(executor: Executor, listener: tasks.FailureListener): o_2 {
        b.r(Entry { task ->
            val error = task.getException()
            if (error != null) executor.execute { listener.onFailure(error) }
        })
        n()
        return this
    }

    /** flushIfComplete (zzi): delivers the queued listeners once the task is complete. */
    fun n() {
        synchronized(lock) {
            if (!complete) return
        }
        b.flush(this)
    }

    /** Completes the task with [value]; a second completion throws, as in Play services. */
    fun setResult(value: Any?) {
        synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            result = value
        }
        b.flush(this)
    }

    /** Completes the task with [exception]; a second completion throws. */
    fun setException(exception: Exception) {
        synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            failure = exception
        }
        b.flush(this)
    }

    /** One queued listener: called once, with the completed task. */
    fun interface Entry {
        fun deliver(task: o_2)
    }

    /** zzr: the listeners waiting for completion; each is delivered once, in the order added. */
    class Queue {
        private val entries = ArrayDeque<Entry>()

        /** Adds [entry]; it runs at the next flush after completion. */
        fun r(entry: Entry) {
            synchronized(this) { entries.addLast(entry) }
        }

        internal fun flush(task: o_2) {
            while (true) {
                val entry = synchronized(this) { entries.removeFirstOrNull() } ?: return
                entry.deliver(task)
            }
        }
    }
}
