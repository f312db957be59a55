/*
 * Composes the charge screen: it takes the given ChargeViewModel or fetches one from the
 * ViewModelStoreOwner, collects its uiState, and keeps a snackbar host state, a coroutine scope
 * and the current back stack entry across recompositions. A saved-state flow for "scanned_barcode"
 * feeds ChargeCollectLambda, resume calls resetSubmitting, and back goes to ChargeCloseFunction.
 * PaymentScreenContent and the snackbar host are handed to H0.Z2_2.a, after which the activeSheet
 * of uiState picks at most one bottom sheet. handleScanResult either starts the pending charge and
 * passes "transaction_nfc_scan_screen" on with navController, or logs a load event and launches
 * openSettingsSuspend when the master secret is not yet loaded.
 */
package app.ui2

import app.analytics.UiEventType
import app.card.PaymentScreenContent
import app.cart2.Product
import app.charge.ActiveSheet
import app.charge.CartLineUi
import app.charge.ChargeCloseFunction
import app.charge.ChargeCollectLambda
import app.charge.DefaultSelection as ChargeCompleted
import app.charge.ChargeUiState
import app.charge.ChargeViewModel
import app.charge.ChosenToken
import app.charge.DiscardConfirmSheet
import app.charge.EmptyCardState
import app.charge.openSettingsSuspend
import app.charge.clearFreeCharge
import app.charge.TokenSelection
import app.charge.VariantSheet
import app.charge.StartPendingPurchaseJob
import app.charge.ui.ConfirmTokenSheet
import app.charge.ui.TokenPickerSheet
import app.checkout.ProductOptionsSheet
import app.compose.ScanScreenRecompose
import app.secret.MasterSecretRepo
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.wallet.model.Token
import kotlinx.coroutines.launch
import attestation.challenge.LoadedRecord

@JvmField
var sScanScreenCache: j1.e_2? = null

/**
 * viewModel is used as given only when bit 1 of changed is set and composer.x() returns false; in
 * every other case a ChargeViewModel is obtained from the owner, and a missing owner throws
 * IllegalStateException.
 */
fun ScanScreen(navController: M2.x_2, viewModel: ChargeViewModel?, composer: K0.s_2, changed: Int) {
    composer.W(2140820175)
    // Bit 16 is always set, so the test (dirty and 19) != 18 hinges on bits 1 and 2: bit 2 set
    // with bit 1 clear gives 18, and the else path only reuses the given viewModel.
    val dirty = changed or (if (composer.h(navController)) 4 else 2) or 16
    val resolvedViewModel: ChargeViewModel?
    if (composer.N(dirty and 1, (dirty and 19) != 18)) {
        composer.S()
        val chargeViewModel: ChargeViewModel?
        if ((changed and 1) != 0 && !composer.x()) {
            composer.Q()
            chargeViewModel = viewModel
        } else {
            val owner = J2.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = M4.h0_2.a(owner, composer)
            // Owners with a default factory (HasDefaultViewModelProviderFactory, which F2.j_2 stands
            // for) supply their own extras; others get I2.a_2.b.
            val extras: I2.c_2 = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else I2.a_2.b
            // The lookup takes the ChargeViewModel class, owner, factory and extras; its result is
            // cast to a nullable ChargeViewModel and forced non-null when uiState is read.
            chargeViewModel = M4.n6_2.a(
                kotlin.jvm.internal.y_2.a(ChargeViewModel::class.java),
                owner,
                factory,
                extras,
                composer
            ) as ChargeViewModel?
        }
        composer.q()
        val uiState = K0.b_2.k(chargeViewModel!!.uiState, composer)
        var rememberedHostState = composer.K()
        val empty: K0.X_2 = K0.n_2.a
        if (rememberedHostState === empty) {
            rememberedHostState = H0.E3_2()
            composer.f0(rememberedHostState)
        }
        val mutableStateHolder = rememberedHostState as H0.E3_2
        var rememberedScope = composer.K()
        if (rememberedScope === empty) {
            rememberedScope = K0.b_2.l(composer)
            composer.f0(rememberedScope)
        }
        val coroutineScope = rememberedScope as Ta.A_2
        val primaryText = M4.g0_2.c(2131755447, composer)
        val secondaryText = M4.g0_2.c(2131755448, composer)
        var rememberedEntry = composer.K()
        if (rememberedEntry === empty) {
            // The back stack entry is read only while its slot is empty, so later compositions
            // keep the first entry; an absent entry throws NullPointerException.
            rememberedEntry = (navController.b.f.n() as M2.d_2?)!!
            composer.f0(rememberedEntry)
        }
        val navEntry = rememberedEntry as M2.d_2
        val navEntryLifecycleObserver = navEntry.j.getValue() as F2.O_2
        val savedStateHandle = navEntryLifecycleObserver.b
        // Flow over the "scanned_barcode" saved-state value, created and stored on first use.
        val zContainsKey = (savedStateHandle.d as LinkedHashMap<String, Any?>).containsKey("scanned_barcode")
        val map = savedStateHandle.b as LinkedHashMap<String, Any?>
        val stateFlow: Wa.d0_2
        // The two branches differ only in the flow map: d when d already holds the key, c
        // otherwise; e.g. with no key in d, the flow is looked up in, or created into, c.
        if (zContainsKey) {
            val flows = savedStateHandle.d as LinkedHashMap<String, Any?>
            var flow = flows["scanned_barcode"]
            if (flow == null) {
                if (!map.containsKey("scanned_barcode")) {
                    // Seeding the key into map b makes it present there, and the new flow starts
                    // from its current value, null when it was absent.
                    map["scanned_barcode"] = null
                }
                val created = Wa.i0_2.c(map["scanned_barcode"])
                flows["scanned_barcode"] = created
                flow = created
            }
            stateFlow = Wa.d0_2(flow as Wa.b0_2)
        } else {
            val flows = savedStateHandle.c as LinkedHashMap<String, Any?>
            var flow = flows["scanned_barcode"]
            if (flow == null) {
                if (!map.containsKey("scanned_barcode")) {
                    map["scanned_barcode"] = null
                }
                val created = Wa.i0_2.c(map["scanned_barcode"])
                flows["scanned_barcode"] = created
                flow = created
            }
            stateFlow = Wa.d0_2(flow as Wa.b0_2)
        }
        // The collector and its lambda are rebuilt whenever any composer.h check on the flow, view
        // model or entry returns true, or the slot is empty, and go with stateFlow to K0.b_2.e.
        val collectChanged = composer.h(stateFlow) or composer.h(chargeViewModel) or composer.h(navEntry)
        var collectEffect = composer.K()
        if (collectChanged || collectEffect === empty) {
            val collector = ChargeCollectLambda(stateFlow, chargeViewModel, navEntry)
            val collect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { collector() }
            collectEffect = collect
            composer.f0(collectEffect)
        }
        K0.b_2.e(collectEffect as Function2<*, *, *>, composer, stateFlow)
        val resumeEvent = F2.n_2.ON_RESUME
        val resumeChanged = composer.h(chargeViewModel)
        var onResume = composer.K()
        if (resumeChanged || onResume === empty) {
            // Back from the payment screen, the hand-off guard is cleared so the next charge can start.
            onResume = { chargeViewModel.resetSubmitting() }
            composer.f0(onResume)
        }
        M4.d6_2.a(resumeEvent, null, onResume as Function0<*>, composer, 6)
        val backChanged = composer.f(uiState) or composer.h(chargeViewModel) or composer.h(navController)
        var onBack = composer.K()
        if (backChanged || onBack === empty) {
            // The back callback is rebuilt on a uiState, view model or navController check, though
            // ChargeCloseFunction receives only navController.
            onBack = ChargeCloseFunction(navController)
            composer.f0(onBack)
        }
        N4.x3_2.a(true, onBack as Function0<*>, composer, 6)
        val snackbarContent: @Composable () -> Unit = { SnackbarHost(mutableStateHolder) }
        val snackbarHost = S0.j_2.d(1892911049, snackbarContent, composer)
        val containerColor = (composer.j(H0.c0_2.a) as H0.b0_2).n
        val contentInsets = i0.d_2.e(0, 14)
        val screenContent = PaymentScreenContent(
            navController,
            chargeViewModel,
            coroutineScope,
            primaryText,
            secondaryText,
            uiState,
            mutableStateHolder
        )
        H0.Z2_2.a(
            null,
            null,
            null,
            snackbarHost,
            null,
            0,
            containerColor,
            0L,
            contentInsets,
            S0.j_2.d(1296130464, screenContent, composer),
            composer,
            805309440,
            183
        )
        // VariantSheet shows the options sheet, DiscardConfirmSheet the confirm sheet,
        // EmptyCardState the token picker and ChargeCompleted nothing; any other value, null
        // included, reaches the throw from V0.a_2.i.
        val sheet: ActiveSheet? = (uiState.value as ChargeUiState).activeSheet
        if (sheet is VariantSheet) {
            composer.V(1214152419)
            val product: Product = sheet.product
            val selectedTokenId = (uiState.value as ChargeUiState).selectedTokenSymbol
            val cartLines = (uiState.value as ChargeUiState).cartItems
            val arrayList = ArrayList<CartLineUi>()
            // Only this product's lines are kept, then each variant maps to its quantity; if a
            // variant appears twice, the later line's quantity wins.
            for (line in cartLines) {
                if ((line as CartLineUi).productId == sheet.product.id) {
                    arrayList.add(line)
                }
            }
            // The capacity from the two helpers is raised to at least 16; e.g. a value of 3
            // becomes 16, while 20 is kept.
            var capacity = sa.w_2.c(sa.m_2.n(arrayList, 10))
            if (capacity < 16) {
                capacity = 16
            }
            val linkedHashMap = LinkedHashMap<Any?, Any?>(capacity)
            val size = arrayList.size
            var index = 0
            while (index < size) {
                val cartLineUi = arrayList[index]
                index++
                linkedHashMap[cartLineUi.variant] = cartLineUi.quantity
            }
            val optionsChanged = composer.h(chargeViewModel)
            var onOptionSelected = composer.K()
            if (optionsChanged || onOptionSelected === empty) {
                // Starts the purchase of the option unless the product is the free charge; the job
                // runs in viewModelScope, so it is cancelled with the view model.
                onOptionSelected = { product: Product, variant: String, quantity: Int ->
                    if (product.id != "free-charge") {
                        chargeViewModel.viewModelScope.launch {
                            StartPendingPurchaseJob(chargeViewModel, product, variant, quantity).run()
                        }
                    }
                }
                composer.f0(onOptionSelected)
            }
            @Suppress("UNCHECKED_CAST")
            val optionCallback = onOptionSelected as (Product, String, Int) -> Unit
            val dismissChanged = composer.h(chargeViewModel)
            var onDismiss = composer.K()
            if (dismissChanged || onDismiss === empty) {
                // Each dismiss callback is a reference to onSheetDismissed, rebuilt only when the
                // view model check returns true or the slot is empty.
                onDismiss = chargeViewModel::onSheetDismissed
                composer.f0(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val dismissCallback = onDismiss as () -> Unit
            // ProductOptionsSheet gets the product, the selected token symbol and the
            // variant-to-quantity map of this product's cart lines.
            K0.s_2.call(composer) { ProductOptionsSheet(product, selectedTokenId, linkedHashMap, optionCallback, dismissCallback) }
            composer.p(false)
        } else if (sheet != EmptyCardState) {
            if (sheet is DiscardConfirmSheet) {
                composer.V(1215217982)
                val selection: TokenSelection? = (uiState.value as ChargeUiState).token
                val chosenToken = if (selection is ChosenToken) selection else null
                // The current name is the ChosenToken's name; for any other selection it falls
                // back to selectedTokenSymbol and then to an empty string.
                val str = if (chosenToken != null) {
                    chosenToken.name
                } else {
                    (uiState.value as ChargeUiState).selectedTokenSymbol ?: ""
                }
                val size = (uiState.value as ChargeUiState).cartItems.size
                // ConfirmTokenSheet receives the cart line count, that current name and the
                // pending token's name taken from the sheet.
                val str2 = sheet.pendingToken.name
                val confirmChanged = composer.h(chargeViewModel)
                var onConfirm = composer.K()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = chargeViewModel::onDiscardCartConfirmed
                    composer.f0(onConfirm)
                }
                @Suppress("UNCHECKED_CAST")
                val actionCallback = onConfirm as () -> Unit
                val dismissChanged = composer.h(chargeViewModel)
                var onDismiss = composer.K()
                if (dismissChanged || onDismiss === empty) {
                    onDismiss = chargeViewModel::onSheetDismissed
                    composer.f0(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                ConfirmTokenSheet(size, str, str2, actionCallback, onDismiss as () -> Unit, runtime.Composer.of(composer), 0)
                composer.p(false)
            } else {
                // ChargeCompleted composes nothing between composer.V and composer.p; a sheet of
                // any other type throws instead.
                if (sheet != ChargeCompleted) {
                    throw V0.a_2.i(39164815, composer, false)
                }
                composer.V(39216083)
                composer.p(false)
            }
        } else {
            composer.V(1214830203)
            val tokens = (uiState.value as ChargeUiState).tokens
            val selectedTokenId = (uiState.value as ChargeUiState).selectedTokenSymbol
            // z2 is true when the cart has at least one line, and it goes to TokenPickerSheet.
            val z2 = !(uiState.value as ChargeUiState).cartItems.isEmpty()
            val pickChanged = composer.h(chargeViewModel)
            var onTokenPicked = composer.K()
            if (pickChanged || onTokenPicked === empty) {
                // The picked value is cast to Token, so a value of another type throws
                // ClassCastException.
                onTokenPicked = { token: Any? -> chargeViewModel.onTokenPicked(token as Token) }
                composer.f0(onTokenPicked)
            }
            @Suppress("UNCHECKED_CAST")
            val actionCallback2 = onTokenPicked as (Token) -> Unit
            val dismissChanged = composer.h(chargeViewModel)
            var onDismiss = composer.K()
            if (dismissChanged || onDismiss === empty) {
                onDismiss = chargeViewModel::onSheetDismissed
                composer.f0(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            TokenPickerSheet(tokens, selectedTokenId, z2, actionCallback2, onDismiss as () -> Unit, runtime.Composer.of(composer), 0)
            composer.p(false)
        }
        // This resolved view model is what ScanScreenRecompose receives; on the else path it is
        // the viewModel argument itself.
        resolvedViewModel = chargeViewModel
    } else {
        composer.Q()
        resolvedViewModel = viewModel
    }
    val recomposeScope = composer.r()
    if (recomposeScope != null) {
        recomposeScope.d = ScanScreenRecompose(navController, resolvedViewModel, changed, 26)
    }
}

/**
 * With the master secret loaded, this launches the pending-charge job and passes the NFC scan
 * route on; otherwise it logs MASTER_SECRET_LOAD_STARTED and launches openSettingsSuspend in
 * coroutineScope.
 */
fun handleScanResult(
    chargeViewModel: ChargeViewModel,
    navController: M2.x_2?,
    coroutineScope: Ta.A_2?,
    mutableStateHolder: H0.E3_2?,
    str: String?,
    str2: String?
) {
    // The check reads the repo's read-only state as it is now; payload is cast to
    // MasterSecretRepo, and any state other than LoadedRecord counts as not loaded.
    val z = (chargeViewModel.masterSecretHolder.payload as MasterSecretRepo).readOnlyState.value is LoadedRecord
    if (!z) {
        val event = UiEventType.MASTER_SECRET_LOAD_STARTED
        chargeViewModel.analyticsTracker.logEvent(event)
    }
    if (z) {
        // The typed amount joins the cart as its free-charge line (the pending charge), which the
        // payment screen charges with the cart.
        val pending = chargeViewModel.pendingChargeHolder
        chargeViewModel.viewModelScope.launch {
            // The pending charge holds any free-charge line already in the cart, which goes first.
            if (pending.request.value != null) chargeViewModel.cartRepository.restore()
            chargeViewModel.clearFreeCharge(pending.request.value, pending.tokenSymbol.value)
        }
        // The route is passed right after the launch, without waiting for the job, so this step
        // can happen before the job has finished.
        M2.x_2.c(navController, "transaction_nfc_scan_screen")
    } else {
        // The lambda forces all four values non-null when it runs, and coroutineScope is forced
        // before the launch, so a null scope throws at once.
        val openSettings: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            openSettingsSuspend(mutableStateHolder!!, str!!, str2!!, navController!!)
        }
        Ta.C_2.A(coroutineScope!!, null, null, openSettings, 3)
    }
}
