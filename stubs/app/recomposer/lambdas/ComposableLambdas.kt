// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (invented name app.recomposer.lambdas.ComposableLambdas): remember = rememberComposableLambda(key, true, block) of any arity, handed on to S0.j_2's.
package app.recomposer.lambdas

import app.recomposer.Composer

object ComposableLambdas {
    fun remember(key: Int, block: Any, composer: Composer): Any = S0.j_2.d(key, block, K0.s_2.of(composer.real)).real
}
