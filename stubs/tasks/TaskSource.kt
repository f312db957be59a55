// Stand-in for Play services' TaskCompletionSource (the producer side of a Task); plain stand-in.
package tasks

class TaskSource {
    val task = TaskImpl()
}
