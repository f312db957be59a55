// Stand-in for kotlinx.coroutines.CoroutineStart (short name Ta.B_2): the real enum.
package Ta

typealias B_2 = kotlinx.coroutines.CoroutineStart
