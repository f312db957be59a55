// Stand-in for kotlin.coroutines.CoroutineContext.plus (short name M4.w6_2): hands on to the real CoroutineContext.plus.
package M4

import kotlin.coroutines.CoroutineContext

object w6_2 {
    /** left + right, the right-hand elements replacing those of the same key. */
    @JvmStatic
    fun d(left: CoroutineContext, right: CoroutineContext): CoroutineContext = left.plus(right)
}
