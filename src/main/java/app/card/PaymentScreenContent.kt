/*
 * Builds the charge screen's body in Compose: a header from CatalogScreen above either the product
 * catalog or an amount keypad, chosen by the mode in ChargeUiState. ChargeScreenContent reads
 * every value from the state holder and passes user events on as ChargeViewModel method
 * references, so the view model owns all changes and this code only redraws. Both modes get a
 * ChargeTask built from the same scope, navigation, snackbar and ids, differing only in its last
 * argument. catalogSectionItem adds one section of products to a lazy list, and
 * PaymentScreenContent holds the dependencies so the scaffold can call it with just its padding.
 */
package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.currentComposer
import app.cart2.LayoutType
import app.charge.CatalogSurfaceState
import app.charge.ChargeMode
import app.charge.ChargeProductUi
import app.charge.ChargeTask
import app.charge.ChargeUiState
import app.charge.ChargeViewModel
import app.charge.ProductSection
import app.charge.ui.AmountEntryContent
import app.charge.ui.CatalogContent
import app.charge.ui.CatalogScreen
import app.charge.ui.ProductGrid
import app.charge.ui.ProductList
import runtime.Composer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Each read of uiState.value during composition subscribes this function, so a new ChargeUiState
 * recomposes the header and the active mode together.
 */
@Composable
internal fun ChargeScreenContent(
    padding: PaddingValues,
    uiState: State<ChargeUiState>,
    navController: NavController,
    viewModel: ChargeViewModel,
    scope: CoroutineScope,
    terminalId: String,
    merchantId: String,
    snackbarHostState: SnackbarHostState,
) {
    // Modifier.weight is only available inside this ColumnScope; both mode contents use
    // weight(1f), so they take all the height left below the header rather than their own measured
    // height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The cart lock is derived, not stored: it is true as soon as cartItems has one entry, and
        // the close action only pops the back stack without touching the cart.
        CatalogScreen(
            mode = uiState.value.mode,
            tokenState = uiState.value.token,
            cartStageLocked = uiState.value.cartItems.isNotEmpty(),
            onClose = { navController.popBackStack() },
            onTokenClick = viewModel::onTokenChipTapped,
            onClearCart = viewModel::onClearAll,
            onModeChange = viewModel::setMode,
        )

        // The when is exhaustive over ChargeMode, so adding a mode makes it fail to compile until
        // that mode is handled here.
        when (uiState.value.mode) {
            ChargeMode.CATALOG -> {
                // Quantities are keyed by productId; if an id repeats, associate keeps the last
                // quantity. The item count totals all quantities, so two lines of 2 and 3 give 5, and
                // a typed amount counts as one more (the charge's own count).
                CatalogContent(
                    state = uiState.value.catalog,
                    searchQuery = uiState.value.products.query,
                    onQueryChanged = viewModel::onSearchQueryChanged,
                    onScanBarcode = { navController.navigate("barcode_scanner_screen") },
                    onSelectCategory = viewModel::onSelectCategory,
                    onSelectSubcategory = viewModel::onSelectSubcategory,
                    onSectionVisible = viewModel::onSectionVisible,
                    onProductTapped = viewModel::onProductTapped,
                    onProductIncrement = viewModel::onProductIncrement,
                    onProductDecrement = viewModel::onProductDecrement,
                    currency = uiState.value.currencyCode,
                    quantities = uiState.value.cartItems.associateTo(LinkedHashMap()) { it.productId to it.quantity },
                    showCheckout = uiState.value.itemCount > 0,
                    itemCount = uiState.value.itemCount,
                    total = uiState.value.total,
                    onChargeClicked = ChargeTask(scope, viewModel, navController, snackbarHostState, terminalId, merchantId, 0),
                    modifier = Modifier.weight(1f),
                    composer = Composer.of(currentComposer),
                    flags = 0,
                )
            }
            // Unlike the catalog branch, the keypad gets the whole ChargeUiState snapshot and
            // picks its own fields; its ChargeTask passes 1 where the catalog passes 0.
            ChargeMode.FREE_AMOUNT -> {
                AmountEntryContent(
                    uiState = uiState.value,
                    onDigit = viewModel::onDigit,
                    onBackspace = viewModel::onBackspace,
                    onClearTyped = viewModel::onClearTyped,
                    onShakeFinished = viewModel::onShakeFinished,
                    onChargeClicked = ChargeTask(scope, viewModel, navController, snackbarHostState, terminalId, merchantId, 1),
                    modifier = Modifier.weight(1f),
                    composer = Composer.of(currentComposer),
                    flags = 0,
                )
            }
        }
    }
}

/**
 * Emits a single lazy item holding the whole section, so all products of that section compose
 * together once the item is visible, not one by one.
 */
internal fun LazyListScope.catalogSectionItem(
    catalog: CatalogSurfaceState,
    section: ProductSection,
    currencyCode: String?,
    quantities: LinkedHashMap<String, Int>,
    onProductTapped: (ChargeProductUi) -> Unit,
    onProductIncrement: (ChargeProductUi) -> Unit,
    onProductDecrement: (ChargeProductUi) -> Unit,
) {
    // No key is given, so the item is identified by its position in the list; reordering sections
    // re-creates their content.
    item {
        val composer = Composer.of(currentComposer)
        when (catalog.layoutType) {
            // The simple grid fixes two columns, while the wide layout leaves the column count to
            // ProductGrid's default (bit 0x80 of the defaults).
            LayoutType.SIMPLE_GRID -> ProductGrid(
                section.products, currencyCode, quantities,
                onProductTapped, onProductIncrement, onProductDecrement,
                null, 2, composer, 0, 0,
            )
            LayoutType.HORIZONTAL_SCROLL -> ProductGrid(
                section.products, currencyCode, quantities,
                onProductTapped, onProductIncrement, onProductDecrement,
                null, 0, composer, 0, 0x80,
            )
            // The list form takes no column count and no null slot, only the shared products,
            // currency, quantities and callbacks.
            LayoutType.LIST_VIEW -> ProductList(
                section.products, currencyCode, quantities,
                onProductTapped, onProductIncrement, onProductDecrement, composer, 0,
            )
        }
    }
}


/**
 * The charge screen's scaffold content, as ScanScreen hands it to the scaffold: ChargeScreenContent
 * with the scaffold's padding. [terminalId] and [merchantId] are the snackbar's message and action
 * for a charge before the venue key is loaded.
 */
class PaymentScreenContent(
    private val navController: NavController,
    private val viewModel: ChargeViewModel,
    private val scope: CoroutineScope,
    private val terminalId: String,
    private val merchantId: String,
    private val uiState: State<*>,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * Generics are erased, so this cast never fails by itself; a holder whose value is not a
     * ChargeUiState throws ClassCastException only when ChargeScreenContent reads uiState.value.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Every call forwards the constructor's values unchanged, so only the padding can differ
        // between calls on one instance.
        ChargeScreenContent(
            padding, uiState as State<ChargeUiState>, navController, viewModel, scope, terminalId, merchantId, snackbarHostState,
        )
    }
}
