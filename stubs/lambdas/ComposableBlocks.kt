// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (invented name lambdas.ComposableBlocks): rememberComposableLambda(key, true, block), remembered while the block stays equal.
package lambdas

import runtime.Composer

object ComposableBlocks {
    /** The block kept from the last composition while [block] equals the one it wraps, else a new one. */
    @JvmStatic
    fun remembered(key: Int, block: Any, composer: Composer): ComposableBlock {
        val kept = composer.rememberedValue()
        if (kept is ComposableBlock && kept.key == key && kept.block == block) return kept
        val fresh = ComposableBlock(block, true, key)
        composer.updateRememberedValue(fresh)
        return fresh
    }
}
