// Stand-in for the Compose compiler's and runtime's helpers as the charge screen's lowered code calls them (invented name support.ComposeSupport): the key hash setter, a string read in its own group, and the error for an unmatched when.
package support

import androidx.compose.ui.res.stringResource
import runtime.Composer

object ComposeSupport {
    /** The key hash written to the node: remembered, then applied with [setter]. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun applyKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.real.updateRememberedValue(value)
        composer.real.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** stringResource(id) inside a replace group of [key]. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun groupedString(composer: Composer, key: Int, id: Int, sameComposer: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = Composer.call(composer) { stringResource(id) }
        composer.endGroup(isNode)
        return text
    }

    /** The empty group of a when with no matching branch, and the exception it throws. */
    @JvmStatic
    fun unmatchedBranch(key: Int, composer: Composer, isNode: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endGroup(isNode)
        return NoWhenBranchMatchedException()
    }
}
