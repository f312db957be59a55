// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (short name S0.j_2): d = rememberComposableLambda(key, tracked = true, block), handed on to the real one.
package S0

import K0.s_2
import androidx.compose.runtime.internal.rememberComposableLambda

object j_2 {
    /**
     * rememberComposableLambda(key, true, block): the real lambda is remembered and, on later
     * compositions, updated with the new block (equal content objects leave it valid). The d_2 wrapper is
     * remembered alongside so lowered code sees the same object while the lambda stays the same.
     */
    @JvmStatic
    fun d(key: Int, block: Any, composer: s_2): d_2 {
        val blk = d_2.Block(block)
        val lambda = s_2.call(composer) { rememberComposableLambda(key, true, blk) }
        val c = composer.real
        val kept = c.rememberedValue()
        if (kept is d_2 && kept.real === lambda) return kept
        val wrapper = d_2(lambda)
        c.updateRememberedValue(wrapper)
        return wrapper
    }
}
