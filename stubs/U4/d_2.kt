// Stand-in for Play services' OnCompleteListener (short name U4.d_2): i(task) = onComplete(task); plain interface, Play services cannot run here.
package U4

interface d_2 {
    fun i(result: o_2)
}
