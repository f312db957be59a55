// Stand-in for Play services' Task implementation (invented name taskapi.TaskTracker): completes once; plain stand-in, Play services cannot run here.
package taskapi

class TaskTracker {
    private val lock = Any()
    private var complete = false
    private var result: Any? = null

    val isComplete: Boolean
        get() = synchronized(lock) { complete }

    /** Completes the task with a null (Void) result; a second completion throws, as in Play services. */
    fun complete() {
        synchronized(lock) {
            check(!complete) { "Task is already complete" }
            complete = true
            result = null
        }
    }

    fun getResult(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        result
    }
}
