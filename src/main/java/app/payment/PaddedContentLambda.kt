/*
 * Renders the padded body of the payment screen from the inner padding that the enclosing layout
 * supplies. It builds a modifier chain from that padding and a spacing of 16, then shows a lazy
 * column whose item content is an ItemsContent built from the selected index, the UI state holder
 * and the view model. The composer keeps the content object between recompositions. It is rebuilt
 * only when one of those three inputs changes or when no content has been stored yet, so
 * recomposing with equal inputs reuses the same instance.
 */
package app.payment

import app.components.LazyLists
import app.core.NoResult
import app.function.Lambda1
import app.function.Lambda3
import app.layout.Arrangements
import app.layout.ContentPadding
import app.layout.InsetsModifiers
import app.payment2.PaymentViewModel
import app.runtime.ComposerValues
import app.runtime.ItemsContent
import app.runtime.StateHolder
import app.runtime.UiComposer

class PaddedContentLambda(
    val selectedIndex: Int,
    val uiState: StateHolder,
    val viewModel: PaymentViewModel,
) : Lambda3 {
    override fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val innerPadding = paddingArg as ContentPadding
        val composer = composerArg as UiComposer
        var changed = changedArg as Int
        // When neither bit of 6 is set in the incoming flags, the padding's change status is
        // worked out here: 4 if the composer reports a change, 2 otherwise.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(innerPadding)) 4 else 2)
        }
        // For example, changed = 0 with unchanged padding becomes 2, and 2 and 0x13 is 2, not 18,
        // so shouldRun gets true as its second argument.
        if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
            val modifier = androidx.compose.foundation.layout.a_2.j(
                InsetsModifiers.consumeInsets(androidx.compose.foundation.layout.c_2.c, innerPadding),
                innerPadding,
            )
            val spacing = 16f
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing, 0.0f, 2)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, spacing, 1)
            val arrangement = Arrangements.spacedBy(spacing)
            val index = selectedIndex
            val indexChanged = composer.changedInt(index)
            val state = uiState
            val stateChanged = indexChanged or composer.changed(state)
            val model = viewModel
            val anyChanged = stateChanged or composer.changedInstance(model)
            // The three change checks are or-ed together, so a change to any one of the index, the
            // state or the model replaces the stored content. The EMPTY check covers the first
            // composition, when nothing has been stored yet.
            var content = composer.remembered()
            if (anyChanged || content === ComposerValues.EMPTY) {
                content = ItemsContent(index, state, model)
                composer.remember(content)
            }
            LazyLists.column(
                paddedModifier, null, contentPadding, arrangement, null, null, false, null,
                content as Lambda1, composer, 24960, 490,
            )
        } else {
            composer.skipGroup()
        }
        return NoResult.INSTANCE
    }
}
