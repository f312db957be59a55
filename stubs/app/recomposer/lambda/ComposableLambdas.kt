// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (invented name app.recomposer.lambda.ComposableLambdas): remember = rememberComposableLambda(key, true, block), handed on to S0.j_2's.
package app.recomposer.lambda

import androidx.compose.runtime.Composable
import app.recomposer.Composer

object ComposableLambdas {
    /** The remembered composable lambda around [block] (a lowered (composer, changed) function object), as a slot. */
    fun remember(key: Int, block: Any, composer: Composer): @Composable () -> Unit =
        S0.d_2.uncheckedCast(S0.j_2.d(key, block, K0.s_2.of(composer.real)).real)
}
