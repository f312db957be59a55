/*
 * Acts as one provider whose get() builds one of eighteen view model classes, chosen by the
 * integer id fixed at construction. Dependencies come from two component graphs, c and s.parent,
 * which get() keeps as appComponent. Each is read through a numbered provider field by the private
 * value() extension, which calls that provider's get() and casts the result. Several bindings wrap
 * those dependencies in small holder or use-case objects built fresh on every call. The class
 * keeps no state between calls, so each get() returns a new view model, and an id outside 0..17
 * throws AssertionError.
 */
package app.di.factory

import M4.t0_2
import app.analytics.AnalyticsTracker
import app.analytics.ErrorReporter
import app.balance3.InstrumentBalanceRepository
import app.events.Dependencies
import app.materialization.PreloadDeps
import app.network.NetworkMonitor
import catalog.preference.CatalogPreferenceViewModel
import kotlinx.coroutines.CoroutineScope
import app.auth.biometric.BiometricAvailabilityChecker
import app.auth2.AuthService
import app.auth2.CurrentUserFetcher
import app.balance2.BalanceViewModel
import app.ble.gattserver.BleFeatureFlag
import app.ble.gattserver.BluetoothStateMonitor
import app.ble.gattserver.GattServerManager
import app.ble.operation.BleOperationService
import app.cart.CartViewModel
import app.cart.TransactionListViewModel
import app.catalogcore.CatalogUseCase
import app.charge.ChargeViewModel
import app.charge.holder.ChargeModeHolder
import app.charge.holder.PendingChargeHolder
import app.data.repository.CategoryRepository
import app.data.repository.DefaultCartRepository
import app.data.repository.DefaultCatalogRepository
import app.data.repository.PreferencesRepository
import app.data.repository.SubcategoryRepositoryImpl
import app.delegate.TaggedDelegate
import app.dispatch.DispatchHolder
import app.dispatch.ViewModelStateOwner
import app.domain.RepositoryTask
import app.payment2.PaymentViewModel
import app.registration3.RegistrationViewModel
import app.runtime.ModuleRegistrar
import app.runtime.support.TaggedHolder
import app.secret.MasterSecretRepo
import app.serialization.SerializerHolder
import app.settings.AdvancedSettingsViewModel
import app.settings.DetailViewModel
import app.settings.SettingsViewModel
import app.settings.TeamListViewModel
import app.sync.SyncViewModel
import app.topup.viewmodel.TopUpCardWriter
import app.topup.viewmodel.TopUpViewModel
import app.topup.token.CartTokenUseCase
import app.transaction.sync2.TransactionSyncer
import app.transaction.sync3.TransactionOrchestratorWrapper
import app.transaction.sync3.TransactionRepositoryGate
import app.transaction.sync3.TransactionRepositoryHolder
import app.ui.host.HttpContext
import app.usecase.GetCategoriesUseCase
import app.usecase.GetSubcategoriesUseCase
import app.venue.VenueSetupViewModel
import app.wristband.transaction.WristbandTransactionProcessor
import biometric.login.LoginViewModel
import catalog.layout.CatalogLayoutViewModel
import com.google.android.gms.internal.measurement.G1_2
import credentials.CredentialsStore
import enrollment.TerminalEnrollmentRepo
import kotlinx.coroutines.Dispatchers
import la.d_2
import nfc.NfcService
import nfc.NfcServiceHolder
import app.nfc2.NfcCardResult
import nfc.wallet.DeviceCheckCollector
import nfc.wallet.NfcController
import nfc.wallet.NfcWalletTransactor
import nfc.wallet.SyncAndEmitFlow
import nfc.wallet.TagHolder
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import registration.WristbandRegistrar
import sync.SyncScheduler
import terminal.sync.SessionRepository
import wristband.balance.StateFlowHolder
import wristband.balance.TokenLookup
import wristband.repair.WristbandRepairViewModel
import wristband.repository.WristbandLocalRepository

// Builds the binding selected by [id].
class SwitchingProvider<T : Any>(
    val c: AppComponent,
    val s: SubComponent,
    val id: Int,
) : d_2 {
    /**
     * Each call constructs a new instance, and the result is cast to T unchecked. Because of
     * erasure, a mismatch between T and the built class shows up only where the caller uses it. An
     * unknown id fails here on the first get(), not when the provider is created.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Many bindings read the same numbered provider from both appComponent and c; whether
        // those reads yield one shared object depends on the components, not on this class.
        val appComponent = s.parent
        return when (id) {
            // TerminalEnrollmentRepo is read twice from appComponent, once wrapped in
            // TaggedDelegate and once passed bare; MasterSecretRepo is likewise passed bare and
            // inside TaggedHolder with tag 24.
            0 ->
                AdvancedSettingsViewModel(
                    c.provider37.value<SessionRepository>(),
                    c.provider52.value<TokenLookup>(),
                    TaggedDelegate(appComponent.provider74.value<TerminalEnrollmentRepo>()),
                    appComponent.provider74.value<TerminalEnrollmentRepo>(),
                    c.provider66.value<MasterSecretRepo>(),
                    TaggedHolder(24, c.provider66.value<MasterSecretRepo>()),
                ) as T
            1 -> {
                // Context comes from c's module, never from appComponent; every branch that needs
                // a context takes it this way and checks it before passing it as the first
                // constructor argument.
                val context = c.module.context
                // Null check on the provided application context.
                t0_2.a(context)
                BalanceViewModel(context, NfcServiceHolder(appComponent.provider89.value<NfcService>())) as T
            }
            2 -> SyncViewModel(c.provider104.value<SerializerHolder>(), c.provider45.value<CredentialsStore>(), c.provider20.value<AnalyticsTracker>()) as T
            3 -> CatalogLayoutViewModel(c.provider105.value<PreferencesRepository>()) as T
            // Below, ModuleRegistrar(12) is built twice as two distinct objects, and TaggedHolder
            // uses tag 24 as in case 0.
            4 -> {
                val context = c.module.context
                t0_2.a(context)
                // Fetched once and reused for the three CartTokenUseCase instances and the
                // DispatchHolder; the later c.provider107 argument is a separate provider read.
                val cartRepository = appComponent.provider107.value<DefaultCartRepository>()
                // Arguments are positional; the three CartTokenUseCase instances share the cart.
                ChargeViewModel(
                    context,
                    CartTokenUseCase(cartRepository),
                    DispatchHolder(cartRepository, appComponent.provider20.value<AnalyticsTracker>()),
                    appComponent.createRequestHandler(),
                    CartTokenUseCase(cartRepository),
                    CartTokenUseCase(cartRepository),
                    HttpContext(appComponent.provider52.value<TokenLookup>()),
                    CatalogUseCase(appComponent.provider108.value<DefaultCatalogRepository>()),
                    GetCategoriesUseCase(appComponent.provider109.value<CategoryRepository>()),
                    GetSubcategoriesUseCase(appComponent.provider110.value<SubcategoryRepositoryImpl>()),
                    ModuleRegistrar(12),
                    c.provider107.value<DefaultCartRepository>(),
                    c.provider111.value<PendingChargeHolder>(),
                    ModuleRegistrar(12),
                    TaggedHolder(24, appComponent.provider66.value<MasterSecretRepo>()),
                    c.provider112.value<ChargeModeHolder>(),
                    c.provider105.value<PreferencesRepository>(),
                    c.provider20.value<AnalyticsTracker>(),
                ) as T
            }
            // The login state owner is assembled only from appComponent, while the biometric
            // checker and tracker come from c; SessionRepository is read twice, once bare and once
            // inside DispatchHolder with CurrentUserFetcher.
            5 ->
                LoginViewModel(
                    ViewModelStateOwner(
                        appComponent.provider113.value<AuthService>(),
                        appComponent.provider37.value<SessionRepository>(),
                        DispatchHolder(appComponent.provider114.value<CurrentUserFetcher>(), appComponent.provider37.value<SessionRepository>()),
                        appComponent.provider20.value<AnalyticsTracker>(),
                    ),
                    c.provider116.value<BiometricAvailabilityChecker>(),
                    c.provider20.value<AnalyticsTracker>(),
                ) as T
            6 -> {
                val context = c.module.context
                t0_2.a(context)
                val cartRepository = appComponent.provider107.value<DefaultCartRepository>()
                // BleOperationService is passed twice, wrapped in StateFlowHolder from
                // appComponent and bare from c; TokenLookup and WristbandTransactionProcessor each
                // get their own StateFlowHolder.
                PaymentViewModel(
                    context,
                    NfcServiceHolder(appComponent.provider89.value<NfcService>()),
                    StateFlowHolder(appComponent.provider117.value<BleOperationService>()),
                    c.provider117.value<BleOperationService>(),
                    CartTokenUseCase(cartRepository),
                    CartTokenUseCase(cartRepository),
                    StateFlowHolder(appComponent.provider52.value<TokenLookup>()),
                    StateFlowHolder(appComponent.provider119.value<WristbandTransactionProcessor>()),
                    c.provider127.value<BluetoothStateMonitor>(),
                    c.provider132.value<BleFeatureFlag>(),
                    c.provider49.value<WristbandLocalRepository>(),
                    c.provider20.value<AnalyticsTracker>(),
                ) as T
            }
            // Assembles two grouped dependency objects, then adds a CoroutineScope and tracker
            // from c; the TopUpCardWriter built inside PreloadDeps chooses its flow by the sign of
            // the amount.
            7 ->
                CatalogPreferenceViewModel(
                    Dependencies(
                        appComponent.provider89.value<NfcService>(), appComponent.provider49.value<WristbandLocalRepository>(),
                        appComponent.provider52.value<TokenLookup>(), appComponent.provider133.value<InstrumentBalanceRepository>(),
                        appComponent.provider9.value<NetworkMonitor>(), appComponent.provider20.value<AnalyticsTracker>(),
                    ),
                    PreloadDeps(
                        appComponent.provider37.value<SessionRepository>(), appComponent.provider52.value<TokenLookup>(),
                        appComponent.provider49.value<WristbandLocalRepository>(),
                        appComponent.provider89.value<NfcWalletTransactor>().let { transactor ->
                            // A negative delta (a plan that lowers a balance) is taken off as a payment is.
                            TopUpCardWriter { tokenId, amount ->
                                if (amount < 0) {
                                    // For an amount of -500, DeviceCheckCollector receives 500;
                                    // flow<Any> accepts any emission, and filterIsInstance passes
                                    // on only the NfcCardResult values.
                                    flow<Any> { DeviceCheckCollector(transactor, tokenId, -amount)(this) }.filterIsInstance<NfcCardResult>()
                                } else {
                                    // Zero and positive amounts take this branch, so an amount of
                                    // 0 goes to SyncAndEmitFlow, not to DeviceCheckCollector.
                                    flow(SyncAndEmitFlow(transactor, tokenId, amount))
                                }
                            }
                        },
                        appComponent.provider87.value<TagHolder>(),
                        appComponent.provider119.value<WristbandTransactionProcessor>(), appComponent.provider20.value<AnalyticsTracker>(),
                        appComponent.provider82.value<ErrorReporter>(),
                    ),
                    c.provider19.value<CoroutineScope>(),
                    c.provider20.value<AnalyticsTracker>(),
                ) as T
            // Fully qualified because the imported name SyncViewModel already refers to
            // app.sync.SyncViewModel, which case 2 builds.
            8 -> app.settings.SyncViewModel(c.provider37.value<SessionRepository>(), c.provider52.value<TokenLookup>()) as T
            9 -> {
                val context = c.module.context
                t0_2.a(context)
                // WristbandRegistrar's dependency is read without a type argument; V is inferred
                // from the constructor parameter it is passed to.
                RegistrationViewModel(
                    context,
                    NfcServiceHolder(appComponent.provider89.value<NfcService>()),
                    TransactionOrchestratorWrapper(appComponent.provider119.value<WristbandTransactionProcessor>()),
                    WristbandRegistrar(appComponent.provider23.value()),
                    c.provider49.value<WristbandLocalRepository>(),
                    c.provider52.value<TokenLookup>(),
                ) as T
            }
            // Uses c.createRequestHandler(), whereas case 4 calls the same method on appComponent;
            // TransactionSyncer reaches this view model only through TransactionRepositoryHolder.
            10 ->
                SettingsViewModel(
                    c.provider37.value<SessionRepository>(),
                    TransactionRepositoryHolder(appComponent.provider1.value<TransactionSyncer>()),
                    c.createRequestHandler(),
                    c.provider107.value<DefaultCartRepository>(),
                    c.provider86.value<NfcController>(),
                    c.provider118.value<GattServerManager>(),
                ) as T
            11 -> TeamListViewModel(c.provider37.value<SessionRepository>()) as T
            12 -> {
                val context = c.module.context
                t0_2.a(context)
                // Unlike case 7, this writer has no sign check: every amount, negative ones
                // included, goes to SyncAndEmitFlow. provider89 is read as NfcWalletTransactor
                // here and in case 7 but as NfcService in other branches. Because value() only
                // casts, the type argument states what the caller expects and does not select a
                // binding.
                TopUpViewModel(
                    context,
                    appComponent.provider52.value<TokenLookup>(),
                    appComponent.provider89.value<NfcWalletTransactor>().let { transactor ->
                        TopUpCardWriter { tokenId, amount -> flow(SyncAndEmitFlow(transactor, tokenId, amount)) }
                    },
                    TransactionOrchestratorWrapper(appComponent.provider119.value<WristbandTransactionProcessor>()),
                    c.provider49.value<WristbandLocalRepository>(),
                ) as T
            }
            // Two wrappers around the same TransactionSyncer provider: a gate, and a task paired
            // with SyncScheduler.
            13 ->
                CartViewModel(
                    TransactionRepositoryGate(appComponent.provider1.value<TransactionSyncer>()),
                    RepositoryTask(appComponent.provider1.value<TransactionSyncer>(), appComponent.provider7.value<SyncScheduler>()),
                    c.provider20.value<AnalyticsTracker>(),
                ) as T
            // The syncer provider is read four times here, twice inside separate
            // TransactionRepositoryHolder instances and once behind a gate, alongside
            // c.createSessionManager().
            14 ->
                TransactionListViewModel(
                    TransactionRepositoryHolder(appComponent.provider1.value<TransactionSyncer>()),
                    c.createSessionManager(),
                    TransactionRepositoryHolder(appComponent.provider1.value<TransactionSyncer>()),
                    TransactionRepositoryGate(appComponent.provider1.value<TransactionSyncer>()),
                    c.provider20.value<AnalyticsTracker>(),
                ) as T
            // The only binding that calls a SubComponent method, createValidator();
            // TerminalEnrollmentRepo is read from both appComponent and c.
            15 ->
                VenueSetupViewModel(
                    c.createRequestHandler(),
                    appComponent.provider74.value<TerminalEnrollmentRepo>(),
                    s.createValidator(),
                    c.provider74.value<TerminalEnrollmentRepo>(),
                    c.provider66.value<MasterSecretRepo>(),
                ) as T
            16 -> DetailViewModel(c.provider45.value<CredentialsStore>()) as T
            17 -> {
                val context = c.module.context
                t0_2.a(context)
                // s.parent is read again for the processor, the same expression appComponent
                // holds; NfcService here comes from c, while the other NFC bindings take it from
                // appComponent.
                WristbandRepairViewModel(
                    context,
                    c.provider89.value<NfcService>(),
                    G1_2(appComponent.provider37.value<SessionRepository>(), appComponent.provider113.value<AuthService>()),
                    TransactionOrchestratorWrapper(s.parent.provider119.value<WristbandTransactionProcessor>()),
                ) as T
            }
            else -> throw AssertionError(id)
        }
    }

    /**
     * Calls the receiver provider's get() and casts the result to V. Inside this extension, get()
     * resolves to the receiver, not to this SwitchingProvider. The cast is unchecked, so a wrong V
     * is not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V> d_2.value(): V = get() as V
}
