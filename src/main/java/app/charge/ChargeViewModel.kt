package app.charge

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.AnalyticsChargeMode
import app.analytics.AmountConfirmed
import app.analytics.AnalyticsTracker
import app.analytics.UiEventType
import app.catalogcore.CatalogUseCase
import app.dispatch2.ReferenceDispatcher
import app.cart2.LayoutType
import app.cart2.Product
import app.charge.holder.ChargeModeHolder
import app.charge.holder.PendingChargeHolder
import app.data.repository.PreferencesRepository
import app.data.repository.DefaultCartRepository
import app.dispatch.DispatchHolder
import app.http.log.LoggingContinuation
import app.runtime.ModuleRegistrar
import app.runtime.support.TaggedHolder
import app.topup.token.CartTokenUseCase
import app.topup.viewmodel.TokenRepository
import app.ui.host.HttpContext
import app.usecase.GetCategoriesUseCase
import app.usecase.GetSubcategoriesUseCase
import app.wallet.model.Token
import com.google.android.gms.internal.measurement.G1_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the charge screen state and runs the hand-off from the cart to the charge flow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChargeViewModel(
    private val context: Context,
    cartTokenUseCase: CartTokenUseCase,
    internal val dispatchHolder: DispatchHolder,
    private val catalogSync: G1_2,
    private val getCatalog: CartTokenUseCase,
    private val cartFlowHolder: CartTokenUseCase,
    private val categoryLoadUseCase: HttpContext,
    internal val productsRepo: CatalogUseCase,
    getCategories: GetCategoriesUseCase,
    getSubcategories: GetSubcategoriesUseCase,
    private val uiMessageManager: ModuleRegistrar,
    internal val cartRepository: DefaultCartRepository,
    internal val pendingChargeHolder: PendingChargeHolder,
    private val chargeRequestFactory: ModuleRegistrar,
    private val authManager: TaggedHolder,
    internal val chargeModeHolder: ChargeModeHolder,
    catalogPreferencesRepository: PreferencesRepository,
    internal val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    // ── State ──
    internal val _searchQuery = MutableStateFlow("")
    internal val _selection = MutableStateFlow<ActiveSheet>(DefaultSelection)
    internal val _showCartError = MutableStateFlow(false)
    internal val _categoryFilter = MutableStateFlow(CatalogSelection(null, null))
    private val isRunning = AtomicBoolean(false)
    private val _isSubmitting = MutableStateFlow(false)

    /** The master-secret repository's holder (TaggedHolder(24, MasterSecretRepo)); the charge screen checks it before payment. */
    internal val masterSecretHolder: TaggedHolder get() = authManager

    /** The venue's tokens: the repository behind the venue data's load state. */
    internal val tokenRepository: TokenRepository get() = categoryLoadUseCase.venueRepository

    init {
        analyticsTracker.logEvent(UiEventType.CHARGE_HUB_ENTERED)
        viewModelScope.launch { cartRepository.restore() }
        viewModelScope.launch { getCatalog.refresh() }
        viewModelScope.launch { catalogSync.q() }
    }

    // ── Canonical UI State ──
    val uiState: StateFlow<ChargeUiState>

    init {
        val loadState = categoryLoadUseCase.observe().map { it.isLoading }
        // A new query cancels the previous search, so results from an older query are never shown.
        @Suppress("UNCHECKED_CAST")
        val products = _searchQuery.transformLatest(LoggingContinuation(9, this) as suspend FlowCollector<List<Product>>.(String) -> Unit)
        val categories = getCategories.repository.observeCategories().distinctUntilChanged()
        val subcategories = getSubcategories.repository.observeSubcategories().distinctUntilChanged()
        val catalog = combine(
            products,
            categories,
            subcategories,
            _categoryFilter,
            catalogPreferencesRepository.preferencesDataSource.layoutFlow,
        ) { productList, categoryList, subcategoryList, filter, layoutType ->
            // Sections and rails follow the categories' sort order, subcategories their order.
            CatalogInputs(
                productList,
                categoryList.sortedBy { it.sortOrder },
                subcategoryList.sortedBy { it.order },
                filter.categoryId,
                filter.subcategoryId,
                layoutType,
            )
        }
        // The venue's tokens by their symbol, which the catalog's variants (and so the cart) name a
        // token by.
        val tokens = tokenRepository.tokensFlow().map { list -> list.associateBy { it.symbol } }
        val cartToken = cartTokenUseCase.cartRepository.cartDataSource.cart.asStateFlow()
        val form = combine(
            _searchQuery,
            _selection,
            _showCartError,
            _isSubmitting,
            chargeModeHolder.mode,
        ) { query, selection, showCartError, isSubmitting, mode ->
            SheetInputs(query, selection, showCartError, isSubmitting, mode)
        }
        val stateBuilder = CatalogStateBuilder(this)
        // charge() and the lookups read uiState.value, so they see this initial value until the
        // combined flow first emits. Upstream collection stays alive for 5 seconds after the last
        // subscriber leaves. While the venue data is still loading the screen counts as busy.
        uiState = combine(
            cartToken,
            pendingChargeHolder.amount,
            form,
            combine(catalog, tokens) { catalogInputs, tokenMap -> catalogInputs to tokenMap },
            loadState,
        ) { cart, typedAmount, formState, (catalogInputs, tokenMap), isLoading ->
            stateBuilder.build(cart, typedAmount, formState.copy(charging = formState.charging || isLoading), catalogInputs, tokenMap)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            ChargeUiState(
                chargeModeHolder.mode.value,
                0,
                emptyList(),
                0,
                0,
                NoPendingCharge,
                ProductsSheetState("", emptyList()),
                NoChargeError,
                false,
                false,
                DefaultSelection,
                null,
                false,
                CatalogSurfaceState(emptyList(), emptyList(), null, null, null, LayoutType.HORIZONTAL_SCROLL),
                emptyList(),
            )
        )
    }

    // ── Actions ──

    fun getChargeMode(): AnalyticsChargeMode = when (chargeModeHolder.mode.value) {
        ChargeMode.CATALOG -> AnalyticsChargeMode.CATALOGO
        ChargeMode.FREE_AMOUNT -> AnalyticsChargeMode.MONTO_LIBRE
    }

    suspend fun charge(): ChargeResult {
        // Only one charge runs at a time. A second call while the flag is set returns Busy without
        // touching any state or the pending charge.
        if (!isRunning.compareAndSet(false, true)) {
            analyticsTracker.logEvent(UiEventType.CHARGE_HANDOFF_IGNORED)
            return ChargeResult.Busy
        }
        _isSubmitting.value = true
        try {
            val s = uiState.value
            val total = s.total
            val tokenSymbol = s.selectedTokenSymbol
            val hasPaidItems = s.cartItems.any { it.productId != "free-charge" }
            // A cart is valid only with a selected token, at least one item, and either a positive
            // total or an item other than "free-charge". For example, a cart holding only
            // "free-charge" with a total of 0 is invalid.
            val isValid = tokenSymbol != null && (hasPaidItems || total > 0) && s.itemCount > 0
            // A request is built only for a typed amount: the free-charge line that joins the cart's
            // products on the way to payment (clearFreeCharge), so a charge without one is saved with
            // a null request. A free-charge line still in the cart (the device's Back from the
            // payment) is part of it, as one line.
            val freeAmount = s.typedAmount + s.cartItems.filter { it.isFree }.sumOf { it.lineTotal }
            val request = if (isValid && s.typedAmount > 0 && tokenSymbol != null) {
                ModuleRegistrar.createSendCatalogPlan(tokenSymbol, freeAmount, context.getString(R.string.charge_description))
            } else {
                null
            }
            // The pending charge is stored even if the screen is left meanwhile.
            if (total == 0 || isValid) {
                withContext(NonCancellable) {
                    pendingChargeHolder.save(request, tokenSymbol)
                }
            }
            if (!isValid) {
                analyticsTracker.logEvent(UiEventType.CHARGE_HANDOFF_BLOCKED)
                _showCartError.value = true
                return ChargeResult.Invalid
            }
            if (total > 0) {
                analyticsTracker.logEvent(AmountConfirmed(getChargeMode()))
            }
            analyticsTracker.logEvent(UiEventType.CHARGE_HANDOFF_TO_PAYMENT)
            return ChargeResult.Proceed
        } finally {
            // Clears the guard and the submitting flag on every exit, including Invalid, Proceed
            // and thrown exceptions.
            resetSubmitting()
        }
    }

    /**
     * "free-charge" is never added from the catalog. With a token selected, only that token's
     * variants count. No SKU does nothing, one SKU adds straight to the cart, and several open the
     * variant sheet.
     */
    fun selectProduct(product: Product) {
        if (product.id == "free-charge") return
        val skus = matchingSkus(product)
        if (skus.isEmpty()) return
        if (skus.size == 1) {
            val sku = skus.first()
            if (product.id != "free-charge") {
                viewModelScope.launch { cartRepository.add(product, sku) }
            }
        } else {
            _selection.value = VariantSheet(product)
        }
    }
    fun clearSelection() {
        _selection.value = DefaultSelection
    }

    // ── The screen's callbacks ──

    fun onSheetDismissed() = clearSelection()

    /** The token chip opens the token picker. */
    fun onTokenChipTapped() {
        _selection.value = EmptyCardState
    }

    /** A token picked on the picker: taken at once, or after confirming the cart's discard (PaymentSyncJob). */
    fun onTokenPicked(token: Token) {
        viewModelScope.launch { PaymentSyncJob(this@ChargeViewModel, token).run() }
    }

    /** The discard was confirmed: the cart and amount are cleared and the pending token taken. */
    fun onDiscardCartConfirmed() {
        viewModelScope.launch { releaseSheetSubscription() }
    }

    /** Clears the cart and the typed amount. Both clear events are logged before the clearing starts. */
    fun onClearAll() {
        analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
        analyticsTracker.logEvent(UiEventType.CHARGE_CART_CLEARED)
        viewModelScope.launch { clearAndNotifyCompletion() }
    }

    // The mode, search, category, section and product callbacks (and onDigit) are the screen's bound
    // references to this view model: their bodies are ReferenceDispatcher kinds 19 and 22 to 27 (and
    // kind 21 for a scanned barcode, which handleNavigationResult hands over).
    internal fun reference(name: String, parameter: String, kind: Int, argument: Any?) {
        ReferenceDispatcher(1, this, ChargeViewModel::class.java, name, "$name($parameter)V", 0, kind).invoke(argument)
    }

    fun setMode(mode: ChargeMode) = reference("setMode", "Lapp/charge/ChargeMode;", 23, mode)

    fun onSearchQueryChanged(query: String) = reference("onSearchQueryChanged", "Ljava/lang/String;", 24, query)

    fun onSelectCategory(categoryId: String?) = reference("onSelectCategory", "Ljava/lang/String;", 25, categoryId)

    fun onSelectSubcategory(subcategoryId: String?) = reference("onSelectSubcategory", "Ljava/lang/String;", 26, subcategoryId)

    /** The section scrolled to the top selects its category (kind 27). */
    fun onSectionVisible(sectionId: String?) = reference("onSectionVisible", "Ljava/lang/String;", 27, sectionId)

    fun onProductTapped(item: ChargeProductUi) = reference("onProductTapped", "Lapp/cart2/Product;", 19, item.product)

    fun onProductIncrement(item: ChargeProductUi) {
        viewModelScope.launch { RetryAttemptJob(this@ChargeViewModel, item.product.id).run() }
    }

    fun onProductDecrement(item: ChargeProductUi) {
        viewModelScope.launch { resolveAndFetch(item.product.id) }
    }

    fun onDigit(digit: Int) = reference("onDigit", "I", 22, digit)

    /** Drops the typed amount's last digit. */
    fun onBackspace() {
        pendingChargeHolder.mutableAmount.value = (pendingChargeHolder.amount.value / 10).coerceIn(0, Int.MAX_VALUE)
    }

    fun onClearTyped() {
        analyticsTracker.logEvent(UiEventType.CHARGE_AMOUNT_CLEARED)
        pendingChargeHolder.clear()
    }

    /** The refused charge's shake has played. */
    fun onShakeFinished() {
        _showCartError.value = false
    }
    /**
     * Any caller clears the re-entry guard too, which lets the next charge() start.
     */
    fun resetSubmitting() { isRunning.set(false); _isSubmitting.value = false }
    /**
     * Searches only the catalog sections currently in uiState. Returns null for products filtered
     * out or not yet loaded.
     */
    fun findProduct(id: String): Product? =
        uiState.value.catalog.sections.flatMap { it.products }.find { it.product.id == id }?.product
    fun getProductLabel(product: Product): String? {
        // A label exists only when exactly one SKU matches. Zero or several give null.
        return matchingSkus(product).singleOrNull()
    }

    /**
     * The SKUs of [product]'s variants in the cart's token (all of them while none is chosen); a
     * variant without a SKU counts as one (null). distinct makes two variants sharing one SKU count
     * as a single choice and skip the variant sheet.
     */
    internal fun matchingSkus(product: Product): List<String?> {
        val cartTokenId = uiState.value.selectedTokenSymbol
        return if (cartTokenId != null) {
            product.variants.filter { it.tokenId == cartTokenId }.map { it.sku }.distinct()
        } else {
            product.variants.map { it.sku }.distinct()
        }
    }
    /**
     * A null token id never blocks. Otherwise a product is blocked when none of its variants has
     * that token.
     */
    internal fun buildProductUi(id: String?, product: Product): ChargeProductUi = ChargeProductUi(
        product = product,
        isBlocked = id != null && product.variants.none { it.tokenId == id },
    )

    companion object {
        /**
         * Null unless the product is in the current catalog with exactly one matching SKU. It then
         * returns the first cart item with that id.
         */
        internal fun ChargeViewModel.findCartItem(id: String): CartLineUi? {
            val product = findProduct(id) ?: return null
            // Counted as selectProduct counts them: a variant without a SKU (null) is one choice,
            // which getProductLabel's null can't tell from none or several.
            if (matchingSkus(product).size != 1) return null
            return uiState.value.cartItems.firstOrNull { ci: CartLineUi -> ci.productId == id }
        }

    }
}
