package app.charge.ui

import androidx.compose.ui.Modifier
import app.charge.CatalogSurfaceState
import app.charge.ChargeProductUi
import app.charge.ChargeUiState
import runtime.Composer
import runtime.RuntimeOps.updateChangedFlags
import ui.EmptyModifier

// The restart blocks of the charge screen's composables: each calls its function again with the
// arguments of the first call and the caller's flags (with the "changed" bit forced).

class CatalogContentRestart(
    private val state: CatalogSurfaceState,
    private val searchQuery: String,
    private val onQueryChanged: (String) -> Unit,
    private val onScanBarcode: (() -> Unit)?,
    private val onSelectCategory: (String) -> Unit,
    private val onSelectSubcategory: (String) -> Unit,
    private val onSectionVisible: (String) -> Unit,
    private val onProductTapped: (ChargeProductUi) -> Unit,
    private val onProductIncrement: (ChargeProductUi) -> Unit,
    private val onProductDecrement: (ChargeProductUi) -> Unit,
    private val currency: String?,
    private val quantities: LinkedHashMap<String, Int>,
    private val showCheckout: Boolean,
    private val itemCount: Int,
    private val total: Int,
    private val onChargeClicked: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        CatalogContent(
            state, searchQuery, onQueryChanged, onScanBarcode, onSelectCategory, onSelectSubcategory, onSectionVisible,
            onProductTapped, onProductIncrement, onProductDecrement, currency, quantities, showCheckout, itemCount, total,
            onChargeClicked, modifier, Composer.of(composer), updateChangedFlags(flags or 1),
        )
        return Unit
    }
}

class MessageRestart(
    private val query: String,
    private val modifier: EmptyModifier?,
    private val flags: Int,
    @Suppress("unused") private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        EmptyCatalogMessage(query, modifier, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

class ProductListRestart(
    private val products: List<ChargeProductUi>,
    private val currency: String?,
    private val quantities: LinkedHashMap<String, Int>,
    private val onTapped: (ChargeProductUi) -> Unit,
    private val onIncrement: (ChargeProductUi) -> Unit,
    private val onDecrement: (ChargeProductUi) -> Unit,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ProductList(products, currency, quantities, onTapped, onIncrement, onDecrement, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

class ProductGridRestart(
    private val products: List<ChargeProductUi>,
    private val currency: String?,
    private val quantities: LinkedHashMap<String, Int>,
    private val onTapped: (ChargeProductUi) -> Unit,
    private val onIncrement: (ChargeProductUi) -> Unit,
    private val onDecrement: (ChargeProductUi) -> Unit,
    private val modifier: EmptyModifier?,
    private val columns: Int,
    private val flags: Int,
    private val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ProductGrid(
            products, currency, quantities, onTapped, onIncrement, onDecrement, modifier, columns, Composer.of(composer),
            updateChangedFlags(flags or 1), defaults,
        )
        return Unit
    }
}

class CheckoutBarRestart(
    private val itemCount: Int,
    private val total: Int,
    private val currency: String,
    private val onCheckout: () -> Unit,
    private val modifier: Modifier?,
    private val flags: Int,
    private val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        CheckoutBar(itemCount, total, currency, onCheckout, modifier, Composer.of(composer), updateChangedFlags(flags or 1), defaults)
        return Unit
    }
}

class AmountEntryRestart(
    private val uiState: ChargeUiState,
    private val onDigit: (Int) -> Unit,
    private val onBackspace: () -> Unit,
    private val onClearTyped: () -> Unit,
    private val onShakeFinished: () -> Unit,
    private val onChargeClicked: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        AmountEntryContent(
            uiState, onDigit, onBackspace, onClearTyped, onShakeFinished, onChargeClicked, modifier, Composer.of(composer),
            updateChangedFlags(flags or 1),
        )
        return Unit
    }
}

class ConfirmSheetRestart(
    private val count: Int,
    private val amount: String?,
    private val pendingTokenName: String,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val flags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ConfirmTokenSheet(count, amount, pendingTokenName, onConfirm, onDismiss, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}

class PendingLabelRestart(private val highlighted: Boolean, private val flags: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        PendingTokenLabel(updateChangedFlags(flags or 1), Composer.of(composer), highlighted)
        return Unit
    }
}
