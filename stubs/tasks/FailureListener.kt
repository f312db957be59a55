// Stand-in for Play services' OnFailureListener; plain interface, Play services cannot run here.
package tasks

interface FailureListener {
    fun onFailure(exception: Exception)
}
