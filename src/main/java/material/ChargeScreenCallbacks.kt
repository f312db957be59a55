package material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.R
import app.charge.ChargeMode
import app.charge.ChargeUiState
import app.charge.ui.CatalogSearchField
import app.charge.ui.CategoryFilterBar
import app.charge.ui.ChargeButton
import app.charge.ui.KeypadPanel
import app.charge.ui.ModeTab
import app.charge.ui.TokenPickerSheet
import app.wallet.model.Token
import runtime.Composer
import runtime.RuntimeOps.updateChangedFlags
import ui.EmptyModifier

/**
 * A callback of the charge screen made from another one: kind 1 clears the search query, kind 4
 * picks the catalog mode and kind 5 the free amount.
 */
class CallbackAdapter(private val kind: Int, private val target: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (target as (String) -> Unit)("")
            4 -> (target as (ChargeMode) -> Unit)(ChargeMode.CATALOG)
            else -> (target as (ChargeMode) -> Unit)(ChargeMode.FREE_AMOUNT)
        }
    }
}

/** The token chip's semantics: its label as the content description. */
class SemanticsBlock(private val label: String, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).contentDescription = label
    }
}

/**
 * The checkout bar's content: the cart's count and total in [currency], and the charge button. A
 * tap plays the long-press haptic before [onCheckout].
 */
class CheckoutBarContent(
    private val feedback: HapticFeedback,
    private val onCheckout: () -> Unit,
    private val itemCount: Int,
    private val total: Int,
    private val currency: String,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.call(composer) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(pluralStringResource(R.plurals.charge_checkout_items, itemCount, itemCount, total, currency))
                Button(onClick = {
                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onCheckout()
                }) {
                    Text(stringResource(R.string.charge_button))
                }
            }
        }
        return Unit
    }
}

class SearchFieldRestart(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val onClear: () -> Unit,
    private val modifier: EmptyModifier?,
    private val onBarcode: (() -> Unit)?,
    private val flags: Int,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        CatalogSearchField(query, onQueryChange, onClear, modifier, onBarcode, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

class FilterBarRestart(
    private val categories: List<*>,
    private val selectedCategory: String?,
    private val onCategorySelected: (String) -> Unit,
    private val subcategories: List<*>?,
    private val selectedSubcategory: String?,
    private val onSubcategorySelected: (String) -> Unit,
    private val modifier: EmptyModifier?,
    private val flags: Int,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        CategoryFilterBar(
            categories, selectedCategory, onCategorySelected, subcategories, selectedSubcategory, onSubcategorySelected,
            modifier, Composer.of(composer), updateChangedFlags(flags or 1),
        )
        return Unit
    }
}

/** The restart block of ChargeButton. */
class PairRestart(
    private val uiState: ChargeUiState,
    private val onCharge: () -> Unit,
    private val flags: Int,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ChargeButton(uiState, onCharge, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

/** The restart block of KeypadPanel. */
class CalculatorRestart(
    private val amount: Int,
    private val onDigit: (Int) -> Unit,
    private val onBackspace: () -> Unit,
    private val onClear: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        KeypadPanel(amount, onDigit, onBackspace, onClear, modifier, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

class TabRestart(
    private val selected: Boolean,
    private val icon: androidx.compose.ui.graphics.vector.ImageVector,
    private val label: String,
    private val onClick: () -> Unit,
    private val flags: Int,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ModeTab(selected, icon, label, onClick, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

class TokenSheetRestart(
    private val tokens: List<*>,
    private val selectedToken: String?,
    private val isLoading: Boolean,
    private val onTokenSelected: (Token) -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        TokenPickerSheet(tokens, selectedToken, isLoading, onTokenSelected, onDismiss, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}
