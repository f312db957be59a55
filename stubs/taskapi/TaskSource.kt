// Stand-in for Play services' TaskCompletionSource (invented name taskapi.TaskSource): the producer side of a Task; plain stand-in.
package taskapi

class TaskSource {
    @JvmField
    val task = TaskTracker()
}
