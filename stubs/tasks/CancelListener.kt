// Stand-in for Play services' OnCanceledListener; plain interface, Play services cannot run here.
package tasks

interface CancelListener {
    fun onCanceled()
}
