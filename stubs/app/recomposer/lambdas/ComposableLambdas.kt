// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (invented name app.recomposer.lambdas.ComposableLambdas): remember = a real composable lambda of any arity around block (composableLambdaInstance through S0.d_2), made afresh each pass so that a slot showing it recomposes with the new block.
package app.recomposer.lambdas

import app.recomposer.Composer

object ComposableLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun remember(key: Int, block: Any, composer: Composer): Any = S0.d_2(block, true, key).real
}
