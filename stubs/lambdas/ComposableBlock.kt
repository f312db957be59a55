// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (invented name lambdas.ComposableBlock): a composable slot whose body is a lowered function object, called with the real composer (or, for a Ha.e_2 body, its K0.s_2 wrapper) as the runtime calls a composable lambda.
package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * `ComposableBlock(block, tracked, key)`: [block] is a (composer, changed) function object, or a
 * (scope, composer, changed) one for content with a receiver (a button's RowScope, a sheet's
 * ColumnScope). The lowered code hands the block to slots; [content] and [scoped] are the slot
 * lambdas that real composables take.
 */
class ComposableBlock(@JvmField val block: Any, @JvmField val tracked: Boolean, @JvmField val key: Int) {

    /** The slot; a block that casts its composer to K0.s_2 (a Ha.e_2) gets the wrapper, others the real composer. */
    val content: @Composable () -> Unit = { S0.d_2.call(block, arrayOf(), currentComposer, 0) }

    /** The slot with a receiver; a block that takes no scope is called without it. */
    @Suppress("UNCHECKED_CAST")
    fun <S> scoped(): @Composable S.() -> Unit = {
        if (block is Function3<*, *, *, *>) {
            (block as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 0)
        } else {
            (block as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
        }
    }
}
