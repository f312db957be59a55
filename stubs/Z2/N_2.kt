// Stand-in for a Room object that a merged Room lambda calls b() on (short name Z2.N_2; the library class could not be told from its one call site): b() runs its deferred work and returns the result.
package Z2

fun interface N_2 {
    fun b(): Any?
}
