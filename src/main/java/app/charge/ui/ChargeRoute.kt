package app.charge.ui

import M2.d_2
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.R
import app.analytics.UiEventType
import app.cart2.Product
import app.charge.CatalogSurfaceState
import app.charge.ChargeCloseFunction
import app.charge.ChargeCollectLambda
import app.charge.ChargeHint
import app.charge.ChargeMode
import app.charge.ChargeProductUi
import app.charge.ChargeTask
import app.charge.ChargeUiState
import app.charge.ChargeViewModel
import app.charge.ChosenToken
import app.charge.FreeHint
import app.charge.MixedHint
import app.charge.NoChargeError
import app.charge.ProductsHint
import app.charge.ReadyHint
import app.charge.RetryAttemptJob
import app.charge.VariantSheet
import app.charge.WarningHint
import app.charge.resolveAndFetch
import app.dispatch2.ReferenceDispatcher
import kotlinx.coroutines.launch

/**
 * The charge screen (route charge_screen): the header (close, token, clear cart, mode), then the
 * catalog or the free-amount keypad, and the variant sheet the view model opens. Charging hands
 * off to the NFC payment screen (transaction_nfc_scan_screen) once the master secret is loaded,
 * otherwise a snackbar offers the settings screen; close goes to the transactions screen; the
 * scan button opens barcode_scanner_screen, whose code comes back in "scanned_barcode".
 */
@Composable
fun ChargeRoute(
    navController: NavController,
    viewModel: ChargeViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The snackbar's message and action when the master secret is not loaded (as the lowered
    // ScanScreen reads them: 0x7f1001b7, 0x7f1001b8).
    val message = stringResource(R.string.charge_venue_key_missing)
    val actionLabel = stringResource(R.string.charge_open_settings)

    // The entry current on first composition: the barcode scanner hands its code back in it.
    val entry = remember { navController.currentBackStackEntry!! }
    val scanned = remember(entry) { entry.savedStateHandle.getStateFlow<String?>("scanned_barcode", null) }
    LaunchedEffect(scanned, viewModel, entry) {
        ChargeCollectLambda(scanned, viewModel, d_2(entry))()
    }

    // The view model's bound references (ReferenceDispatcher kinds 19 and 22-26).
    val onProductTapped = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, ChargeViewModel::class.java, "onProductTapped", "onProductTapped(Lapp/cart2/Product;)V", 0, 19)
    }
    val onDigit = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, ChargeViewModel::class.java, "onDigit", "onDigit(I)V", 0, 22)
    }
    val onModeChange = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, ChargeViewModel::class.java, "setMode", "setMode(Lapp/charge/ChargeMode;)V", 0, 23)
    }
    val onSearchQueryChanged = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, ChargeViewModel::class.java, "onSearchQueryChanged", "onSearchQueryChanged(Ljava/lang/String;)V", 0, 24)
    }
    val onSelectCategory = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, ChargeViewModel::class.java, "onSelectCategory", "onSelectCategory(Ljava/lang/String;)V", 0, 25)
    }
    val onSelectSubcategory = remember(viewModel) {
        ReferenceDispatcher(1, viewModel, ChargeViewModel::class.java, "onSelectSubcategory", "onSelectSubcategory(Ljava/lang/String;)V", 0, 26)
    }
    val onCharge = remember(viewModel, navController, scope, snackbarHostState, message, actionLabel) {
        ChargeTask(scope, viewModel, navController, snackbarHostState, message, actionLabel, 0)
    }
    val onClose = remember(navController) { ChargeCloseFunction(navController) }

    val state = uiState
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            CatalogScreen(
                mode = state.mode,
                tokenState = state.token,
                cartStageLocked = (state.token as? ChosenToken)?.lockedByCart == true,
                onClose = onClose,
                // No token list reaches the screen (the state's tokens stay empty), so the chip
                // only shows the cart's token.
                onTokenClick = {},
                onClearCart = {
                    viewModel.analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
                    viewModel.analyticsTracker.logEvent(UiEventType.CHARGE_CART_CLEARED)
                    viewModel.pendingChargeHolder.clear()
                    viewModel.viewModelScope.launch { viewModel.cartRepository.clearCart() }
                },
                onModeChange = { onModeChange(it) },
                modifier = Modifier.fillMaxWidth(),
            )
            when (state.mode) {
                ChargeMode.CATALOG -> CatalogPane(
                    state = state,
                    onQueryChanged = { onSearchQueryChanged(it) },
                    onScanBarcode = { navController.navigate("barcode_scanner_screen") },
                    onSelectCategory = { onSelectCategory(it) },
                    onSelectSubcategory = { onSelectSubcategory(it) },
                    onProductTapped = { onProductTapped(it) },
                    onIncrement = { id -> viewModel.viewModelScope.launch { RetryAttemptJob(viewModel, id).run() } },
                    onDecrement = { id -> viewModel.viewModelScope.launch { viewModel.resolveAndFetch(id) } },
                    onCharge = onCharge,
                    modifier = Modifier.weight(1f),
                )
                ChargeMode.FREE_AMOUNT -> AmountPane(
                    state = state,
                    onDigit = { onDigit(it) },
                    onBackspace = {
                        val holder = viewModel.pendingChargeHolder
                        holder.mutableAmount.value = (holder.amount.value / 10).coerceIn(0, Int.MAX_VALUE)
                    },
                    onClearTyped = {
                        viewModel.analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
                        viewModel.pendingChargeHolder.clear()
                    },
                    onCharge = onCharge,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }

    val sheet = state.activeSheet
    if (sheet is VariantSheet) {
        VariantPickerSheet(
            product = sheet.product,
            tokenSymbol = state.selectedTokenSymbol,
            onVariantPicked = { sku ->
                viewModel.viewModelScope.launch { viewModel.cartRepository.add(sheet.product, sku) }
                viewModel.clearSelection()
            },
            onDismiss = viewModel::clearSelection,
        )
    }
}

/** The catalog: search field, category and subcategory rails, the sections, and the checkout bar. */
@Composable
private fun CatalogPane(
    state: ChargeUiState,
    onQueryChanged: (String) -> Unit,
    onScanBarcode: () -> Unit,
    onSelectCategory: (String?) -> Unit,
    onSelectSubcategory: (String?) -> Unit,
    onProductTapped: (Product) -> Unit,
    onIncrement: (String) -> Unit,
    onDecrement: (String) -> Unit,
    onCharge: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val catalog: CatalogSurfaceState = state.catalog
    val query = state.products.query
    // Quantities by product id; with repeated ids the last line wins.
    val quantities = state.cartItems.associate { it.productId to it.quantity }
    Column(modifier = modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.charge_search_placeholder)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            // Clear while a query is typed, otherwise the barcode scanner.
            trailingIcon = {
                if (query.isNotEmpty()) {
                    IconButton(onClick = { onQueryChanged("") }) {
                        Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.charge_search_clear))
                    }
                } else {
                    IconButton(onClick = onScanBarcode) {
                        Icon(Icons.Filled.QrCodeScanner, contentDescription = stringResource(R.string.charge_scan_barcode))
                    }
                }
            },
        )
        if (catalog.categoryRail.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item { ItemContent(catalog.activeCategoryId, onSelectCategory, 1).invoke(this) }
                items(
                    count = catalog.categoryRail.size,
                    key = { catalog.categoryRail[it].id },
                    itemContent = selectableItemContent(catalog.categoryRail, catalog.activeCategoryId ?: "", onSelectCategory, 0),
                )
            }
        }
        val subcategoryRail = catalog.subcategoryRail
        if (subcategoryRail != null) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item { ItemContent(catalog.activeSubcategoryId, onSelectSubcategory, 0).invoke(this) }
                items(
                    count = subcategoryRail.size,
                    key = { subcategoryRail[it].id },
                    itemContent = selectableItemContent(subcategoryRail, catalog.activeSubcategoryId ?: "", onSelectSubcategory, 1),
                )
            }
        }
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (catalog.sections.isEmpty()) {
                item("empty-state") {
                    // A blank query gives the generic message, any other is quoted.
                    val text = if (query.isBlank()) {
                        stringResource(R.string.charge_catalog_empty)
                    } else {
                        stringResource(R.string.charge_catalog_no_results, query)
                    }
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    )
                }
            } else {
                catalog.sections.forEach { section ->
                    item("header-${section.id}") {
                        val title = section.parentCategoryName?.let { "$it · ${section.name}" } ?: section.name
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(top = 8.dp),
                        )
                    }
                    items(section.products, key = { "${section.id}-${it.product.id}" }) { item ->
                        ProductRow(
                            state = item,
                            tokenSymbol = state.selectedTokenSymbol,
                            quantity = quantities[item.product.id] ?: 0,
                            onTapped = { onProductTapped(item.product) },
                            onIncrement = { onIncrement(item.product.id) },
                            onDecrement = { onDecrement(item.product.id) },
                        )
                    }
                }
            }
        }
        // The checkout bar shows while the cart has lines.
        if (state.cartItems.isNotEmpty()) {
            Surface(tonalElevation = 8.dp, color = MaterialTheme.colorScheme.surfaceVariant) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    HintText(state, modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp))
                    ChargeHandoffButton(state, onCharge)
                }
            }
        }
    }
}

/**
 * One catalog product: its name and price (the lowest of the token's variants, "From X" when they
 * differ), tap to add, and a quantity stepper once a single-option product is in the cart. A
 * product with no variant in the cart's token is dimmed and disabled.
 */
@Composable
private fun ProductRow(
    state: ChargeProductUi,
    tokenSymbol: String?,
    quantity: Int,
    onTapped: () -> Unit,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
) {
    val product = state.product
    val variants = if (tokenSymbol == null) product.variants else product.variants.filter { it.tokenId == tokenSymbol }
    val prices = variants.map { it.amount }
    val minPrice = prices.minOrNull() ?: 0
    val priceText = if (minPrice == (prices.maxOrNull() ?: 0)) {
        minPrice.toString()
    } else {
        stringResource(R.string.charge_price_from, minPrice)
    }
    val singleOption = variants.map { it.sku }.distinct().size <= 1
    val canAdjust = singleOption && quantity > 0
    val disabled = state.isBlocked
    Card(
        onClick = onTapped,
        enabled = !disabled,
        modifier = Modifier.fillMaxWidth().alpha(if (disabled) 0.35f else 1f),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(product.name, style = MaterialTheme.typography.bodyLarge)
                Text(priceText, style = MaterialTheme.typography.bodyMedium)
            }
            if (canAdjust) {
                IconButton(onClick = onDecrement) {
                    Icon(Icons.Filled.Remove, contentDescription = stringResource(R.string.charge_decrease_quantity))
                }
                Text(quantity.toString(), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = onIncrement) {
                    Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.charge_increase_quantity))
                }
            } else if (quantity > 0) {
                Text(quantity.toString(), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/** The free amount: the typed amount and hint, the keypad, and the charge button. */
@Composable
private fun AmountPane(
    state: ChargeUiState,
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit,
    onClearTyped: () -> Unit,
    onCharge: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.typedAmount.toString(),
            style = MaterialTheme.typography.displayMedium,
            modifier = Modifier.padding(top = 16.dp),
        )
        HintText(state, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        AmountKeypad(
            onDigit = onDigit,
            onBackspace = onBackspace,
            onClear = onClearTyped,
            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
        )
        // Shown once the cart has lines or an amount is typed.
        if (state.cartItems.isNotEmpty() || state.typedAmount > 0) {
            ChargeHandoffButton(state, onCharge)
        }
    }
}

/**
 * Digits 1-9 in three rows, then 0 and delete; a long press on delete clears the amount. (The
 * recovered app.ui2.keypad draws the same but needs app.ui.design, not yet in the build.)
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AmountKeypad(
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)) {
        listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9)).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { digit ->
                    TextButton(onClick = { onDigit(digit) }, modifier = Modifier.weight(1f)) {
                        Text(digit.toString(), style = MaterialTheme.typography.headlineSmall)
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f))
            TextButton(onClick = { onDigit(0) }, modifier = Modifier.weight(1f)) {
                Text("0", style = MaterialTheme.typography.headlineSmall)
            }
            val deleteLabel = stringResource(R.string.keypad_delete)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .semantics { contentDescription = deleteLabel }
                    .combinedClickable(onClick = onBackspace, onLongClick = onClear),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
}

/** The summary line for the cart and the typed amount; a warning (or a refused charge) in red. */
@Composable
private fun HintText(state: ChargeUiState, modifier: Modifier = Modifier) {
    val hint: ChargeHint = state.hint
    val text = when (hint) {
        is ReadyHint -> stringResource(R.string.charge_hint_ready, hint.symbol)
        is ProductsHint -> pluralStringResource(R.plurals.charge_hint_products, hint.count, hint.count, hint.symbol)
        is FreeHint -> stringResource(R.string.charge_hint_free, hint.symbol)
        is MixedHint -> pluralStringResource(R.plurals.charge_hint_mixed, hint.count, hint.count, hint.typed, hint.symbol)
        WarningHint -> stringResource(R.string.charge_hint_warning)
        NoChargeError -> stringResource(R.string.charge_hint_idle)
        else -> stringResource(R.string.charge_hint_idle)
    }
    val warning = hint is WarningHint || state.isShaking
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium,
        color = if (warning) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * "Choose a token" without a token, "Enter an amount" at a zero total, else "Charge X". Disabled
 * while the charge can't go or one is being handed off.
 */
@Composable
private fun ChargeHandoffButton(state: ChargeUiState, onCharge: () -> Unit) {
    val label = if (state.token !is ChosenToken) {
        stringResource(R.string.charge_choose_token_first)
    } else if (state.total == 0) {
        stringResource(R.string.charge_enter_amount)
    } else {
        stringResource(R.string.charge_pay_amount, state.total)
    }
    Button(
        onClick = onCharge,
        enabled = state.canCharge && !state.isAssembling,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).height(56.dp),
    ) {
        Text(label)
    }
}

/** The variant sheet the view model opens for a product with several SKUs in the cart's token. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VariantPickerSheet(
    product: Product,
    tokenSymbol: String?,
    onVariantPicked: (String?) -> Unit,
    onDismiss: () -> Unit,
) {
    val variants = (if (tokenSymbol == null) product.variants else product.variants.filter { it.tokenId == tokenSymbol })
        .distinctBy { it.sku }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(
            text = product.name,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        variants.forEach { variant ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onVariantPicked(variant.sku) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(variant.variantName, modifier = Modifier.weight(1f))
                Text("${variant.amount} ${variant.tokenId}")
            }
        }
    }
}
