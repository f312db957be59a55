package app.charge.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.charge.ChargeProductUi
import app.charge.ChargeUiState
import app.di.factory.CheckedRowContent
import app.wallet.model.Token
import calculator.CalculatorAmountState
import kotlinx.coroutines.CoroutineScope
import runtime.Composer

// The function objects the charge screen's composables hand to their slots, keys and effects.

/** A product's tap, increment or decrement ([kind] 0-5, by list and grid), with the product. */
class ProductCallback(
    private val target: (ChargeProductUi) -> Unit,
    private val product: ChargeProductUi,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = target(product)
}

/** A keypad digit: shown on the keypad's amount, then handed to the screen. */
class DigitCallback(
    private val onDigit: (Int) -> Unit,
    private val amountState: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(digit: Int) {
        amountState.value = (amountState.value as CalculatorAmountState).appendDigit(digit)
        onDigit(digit)
    }
}

/** Brings the keypad's amount in line with the screen's typed amount when that changes. */
class AmountSyncEffect(private val amount: Int, private val amountState: MutableState<Any?>) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(scope: CoroutineScope) {
        if ((amountState.value as CalculatorAmountState).value != amount) {
            amountState.value = CalculatorAmountState(amount)
        }
    }
}

/** The free amount's keypad, over the typed amount. */
class KeypadContent(
    private val uiState: ChargeUiState,
    private val onDigit: (Int) -> Unit,
    private val onBackspace: () -> Unit,
    private val onClearTyped: () -> Unit,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        KeypadPanel(
            uiState.typedAmount, onDigit, onBackspace, onClearTyped, Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            Composer.of(composer), 0,
        )
        return Unit
    }
}

/**
 * The token picker's content: its title, then the venue's tokens (the selected one checked) or the
 * empty note. A token row picks that token. ([cartHasItems] is what the screen passes as the third
 * argument: the cart's lines; the picked token is checked against them by the view model.)
 */
class TokenSheetContent(
    private val tokens: List<*>,
    private val selectedToken: String?,
    @Suppress("unused") private val cartHasItems: Boolean,
    private val onTokenSelected: (Token) -> Unit,
    @Suppress("unused") private val onDismiss: () -> Unit,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        tokenSheetTitleSlot.content.let { Composer.call(composer) { it() } }
        if (tokens.isEmpty()) {
            Composer.call(composer) { tokenSheetEmptySlot.content() }
        }
        for (token in tokens) {
            token as Token
            Composer.call(composer) {
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.fillMaxWidth().clickable { onTokenSelected(token) },
                ) {
                    CheckedRowContent(token, token.symbol == selectedToken, true).invoke(currentComposer, 0)
                }
            }
        }
        return Unit
    }
}

/** The discard prompt's content. */
class ConfirmSheetContent(
    private val count: Int,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val amount: String?,
    private val pendingTokenName: String,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ConfirmTokenContent(count, amount, pendingTokenName, onConfirm, onDismiss, Composer.of(composer), 0)
        return Unit
    }
}

/** The search field's trailing button: clear a typed query, else scan a barcode, else none. */
enum class TrailingAction {
    Clear,
    Barcode,
    None,
}

/** The colour roles of the catalog's filter bar and chips, read from the colour scheme by RoleColor. */
enum class ColorRole {
    Surface,
    SurfaceContainerHigh,
    OnSurface,
    Primary,
    OnPrimary,
    OutlineVariant,
}

object CatalogColorRoles {
    @JvmField val filterBarBackground = ColorRole.Surface
    @JvmField val chipContainer = ColorRole.SurfaceContainerHigh
    @JvmField val chipLabel = ColorRole.OnSurface
    @JvmField val chipSelectedContainer = ColorRole.Primary
    @JvmField val chipSelectedLabel = ColorRole.OnPrimary
    @JvmField val chipBorder = ColorRole.OutlineVariant
    @JvmField val chipSelectedBorder = ColorRole.Primary
}
