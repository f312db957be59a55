// Stand-in for Play services' OnSuccessListener; plain interface, Play services cannot run here.
package tasks

interface SuccessListener {
    fun onSuccess(result: Any?)
}
