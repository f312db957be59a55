// Stand-in for Play services' Task implementation (zzw): completes once with a result; plain stand-in, Play services cannot run here.
package tasks

class TaskImpl {
    private val lock = Any()
    private var complete = false
    private var result: Any? = null

    val isComplete: Boolean
        get() = synchronized(lock) { complete }

    /** Completes the task; a second completion throws, as in Play services. */
    fun setResult(value: Any?) {
        check(trySetResult(value)) { "Task is already complete" }
    }

    /** Completes the task unless it is already complete; returns whether this call completed it. */
    fun trySetResult(value: Any?): Boolean = synchronized(lock) {
        if (complete) return false
        complete = true
        result = value
        true
    }

    fun getResult(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        result
    }
}
