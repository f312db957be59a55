// Stand-in for Play services' TaskExecutors (short name U4.j_2): a = MAIN_THREAD, the executor that runs listeners on the main thread; plain stand-in.
package U4

object j_2 {
    @JvmField
    val a: H.f_2 = H.f_2()
}
