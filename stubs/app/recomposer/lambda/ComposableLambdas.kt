// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (invented name app.recomposer.lambda.ComposableLambdas): remember = rememberComposableLambda(key, true, block), handed on to app.recomposer.lambdas.ComposableLambdas'.
package app.recomposer.lambda

import androidx.compose.runtime.Composable
import app.recomposer.Composer

object ComposableLambdas {
    /** The remembered composable lambda around [block] (a lowered (composer, changed) function object), as a slot. */
    fun remember(key: Int, block: Any, composer: Composer): @Composable () -> Unit =
        S0.d_2.uncheckedCast(app.recomposer.lambdas.ComposableLambdas.remember(key, block, composer))
}
