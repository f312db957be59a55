package app.di.factory

import M4.t0_2
import app.balance2.BalanceViewModel
import app.runtime.support.TaggedHolder
import app.catalog.CatalogViewModel
import app.catalogcore.CatalogUseCase
import app.charge.ChargeViewModel
import app.delegate.TaggedDelegate
import app.di.module.DispatcherModule
import app.domain.DeviceTransactionUseCase
import app.domain.RepositoryTask
import app.domain.SessionFlow
import app.domain.SessionLookup
import app.domain.TerminalEnrollmentProvider
import app.enrollment.EnrollmentViewModel
import app.nfc.SwCardCommandTransmitter
import app.payment2.PaymentViewModel
import app.preload.PreloadProcessor
import app.recomposer.ComposerSentinel
import app.registration3.RegistrationViewModel
import app.reporting.ErrorReporterHelper
import app.runtime.ModuleRegistrar
import app.runtime.RuntimeOption
import app.settings.AdvancedSettingsViewModel
import app.settings.SessionSettingsViewModel
import app.settings.SettingsViewModel
import app.settings.TerminalEnrollmentController
import app.settings.VenueViewModel
import app.sync.SyncViewModel
import app.topup.token.CartTokenUseCase
import app.topup.viewmodel.TopUpViewModel
import app.transaction.sync3.TransactionOrchestratorWrapper
import app.transaction.sync3.TransactionRepositoryGate
import app.transaction.sync3.TransactionRepositoryHolder
import app.cart.TransactionListViewModel
import app.transactions.TransactionSyncViewModel
import app.usecase.RepositoryUseCase
import app.wristband.transaction.WristbandTransactionProcessor
import biometric.login.LoginViewModel
import catalog.layout.CatalogLayoutViewModel
import com.google.android.gms.internal.measurement.G1_2
import la.d_2
import wristband.balance.StateFlowHolder
import wristband.repair.WristbandRepairViewModel

// Builds the binding selected by [id].
class SwitchingProvider<T : Any>(
    val c: AppComponent,
    val s: SubComponent,
    val id: Int,
) : d_2<T> {
    /**
     * Every call constructs new instances of the classes built here, while objects fetched through
     * get() are shared or not as their providers decide. Ids outside 0..17 throw AssertionError
     * carrying the id. Because T is erased, a wrong id for a given T fails only where the result
     * is first used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        when (id) {
            // The enrollment repository and the session repository used by
            // TerminalEnrollmentProvider come from s.appComponent, while the controller's own
            // session repository and token lookup come from c. Keep each dependency on its current
            // component when editing.
            0 -> {
                val appComponent = s.appComponent
                TerminalEnrollmentController(
                    sessionRepository = c.sessionRepository.get(),
                    tokenLookup = c.tokenLookup.get(),
                    loader = TaggedDelegate(appComponent.terminalEnrollmentRepo.get()),
                    registrar = TerminalEnrollmentProvider(
                        repository = appComponent.terminalEnrollmentRepo.get(),
                        secretRepository = appComponent.sessionRepository.get(),
                        secretMaterial = DispatcherModule.provideDispatcher(),
                    ),
                    accessCodeGenerator = c.masterSecretRepo.get(),
                    keyIdProvider = ComposerSentinel(24, s.createValidator()),
                ) as T
            }
            1 -> {
                // The context is read once into a local, so the value checked below is the same
                // one passed to the view model.
                val context = c.module.context
                // Null check on the provided application context.
                t0_2.a(context)
                // SwCardCommandTransmitter takes 0 here, 2 for PaymentViewModel and 1 for
                // RegistrationViewModel. The integer alone tells these instances apart, so a
                // copied case must keep its own value.
                BalanceViewModel(
                    context = context,
                    swCardCommandTransmitter = SwCardCommandTransmitter(s.appComponent.nfcService.get(), 0),
                ) as T
            }
            2 ->
                SyncViewModel(
                    settingsStore = c.settingsStore.get(),
                    credentialsStore = c.credentialsStore.get(),
                    analyticsLogger = c.analyticsTracker.get(),
                ) as T
            3 ->
                CatalogLayoutViewModel(c.preferencesRepository.get()) as T
            4 -> {
                val context = c.module.context
                t0_2.a(context)
                val appComponent = s.appComponent
                // Arguments are positional. The three CartTokenUseCase instances differ only by
                // their integer (1, 2, 0), and the four RepositoryUseCase instances differ only by
                // repository. Reordering them silently swaps which parameter each one fills.
                CatalogViewModel(
                    context,
                    CartTokenUseCase(appComponent.cartRepository.get(), 1),
                    SessionLookup(appComponent.cartRepository.get(), appComponent.analyticsTracker.get()),
                    RepositoryUseCase(appComponent.cartRepository.get()),
                    CartTokenUseCase(appComponent.cartRepository.get(), 2),
                    CartTokenUseCase(appComponent.cartRepository.get(), 0),
                    StateFlowHolder(appComponent.tokenLookup.get()),
                    CatalogUseCase(appComponent.catalogRepository.get()),
                    RepositoryUseCase(appComponent.categoryRepository.get()),
                    RepositoryUseCase(appComponent.subcategoryRepository.get()),
                    RepositoryUseCase(appComponent.catalogRepository.get()),
                    c.cartRepository.get(),
                    c.preloader.get(),
                    ModuleRegistrar(12),
                    TaggedHolder(appComponent.masterSecretRepo.get()),
                    c.transactionHolder.get(),
                    c.preferencesRepository.get(),
                    c.analyticsTracker.get(),
                ) as T
            }
            5 -> {
                val appComponent = s.appComponent
                LoginViewModel(
                    sessionFlow = SessionFlow(
                        dataSource = appComponent.remoteTerminalRepository.get(),
                        sessionRepository = appComponent.sessionRepository.get(),
                        tokenLookup = SessionLookup(appComponent.sessionOwner.get(), appComponent.sessionRepository.get()),
                        analyticsTracker = appComponent.analyticsTracker.get(),
                    ),
                    biometricChecker = c.biometricChecker.get(),
                    analyticsLogger = c.analyticsTracker.get(),
                ) as T
            }
            6 -> {
                val context = c.module.context
                t0_2.a(context)
                val appComponent = s.appComponent
                // balanceUpdaterFactory and chargeTokenFactory use the same integers, 1 and 0, as
                // the matching CartTokenUseCase arguments passed to CatalogViewModel.
                PaymentViewModel(
                    context = context,
                    swCardCommandTransmitter = SwCardCommandTransmitter(appComponent.nfcService.get(), 2),
                    balanceDecoder = StateFlowHolder(appComponent.bleService.get()),
                    transactionExecutor = c.bleService.get(),
                    balanceUpdaterFactory = CartTokenUseCase(appComponent.cartRepository.get(), 1),
                    chargeTokenFactory = CartTokenUseCase(appComponent.cartRepository.get(), 0),
                    cartBalanceProvider = StateFlowHolder(appComponent.tokenLookup.get()),
                    cartAutoFundStrategy = StateFlowHolder(appComponent.transactionOrchestrator.get()),
                    venueChecker = c.bluetoothStateMonitor.get(),
                    multiPartDispenser = c.bleFeatureFlag.get(),
                    jwsValidator = c.wristbandLocalRepository.get(),
                    swStatusValidator = c.analyticsTracker.get(),
                ) as T
            }
            7 -> {
                val appComponent = s.appComponent
                // Both processors take nfcService, wristbandLocalRepository, tokenLookup and
                // analyticsTracker from s.appComponent. Whether they share one instance depends on
                // the scope of those providers.
                ChargeViewModel(
                    PreloadProcessor(
                        appComponent.nfcService.get(),
                        appComponent.wristbandLocalRepository.get(),
                        appComponent.tokenLookup.get(),
                        appComponent.preloadBalanceRepository.get(),
                        RuntimeOption(18),
                        appComponent.networkMonitor.get(),
                        appComponent.analyticsTracker.get(),
                    ),
                    WristbandTransactionProcessor(
                        appComponent.nfcService.get(),
                        appComponent.transactionOrchestrator.get(),
                        appComponent.wristbandLocalRepository.get(),
                        appComponent.sessionRepository.get(),
                        appComponent.tokenLookup.get(),
                        appComponent.analyticsTracker.get(),
                        appComponent.errorReporter.get(),
                    ),
                    c.dispatcher.get(),
                    c.analyticsTracker.get(),
                ) as T
            }
            8 ->
                VenueViewModel(
                    sessionRepository = c.sessionRepository.get(),
                    tokenLookup = c.tokenLookup.get(),
                ) as T
            9 -> {
                val context = c.module.context
                t0_2.a(context)
                val appComponent = s.appComponent
                // TransactionOrchestratorWrapper gets 1 here, 2 in TopUpViewModel and 0 in
                // WristbandRepairViewModel. The integer is the only difference between these
                // wrappers.
                RegistrationViewModel(
                    context = context,
                    swCardCommandTransmitter = SwCardCommandTransmitter(appComponent.nfcService.get(), 1),
                    orchestratorProvider = TransactionOrchestratorWrapper(
                        appComponent.transactionOrchestrator.get(),
                        1,
                    ),
                    repositoryGate = StateFlowHolder(appComponent.instrumentStore.get()),
                    instrumentRepository = c.wristbandLocalRepository.get(),
                    chargeSource = ErrorReporterHelper(appComponent.tokenLookup.get(), 1),
                ) as T
            }
            10 -> {
                val appComponent = s.appComponent
                // The two TransactionRepositoryHolder instances differ only by 2 and 1, and the
                // one inside DeviceTransactionUseCase uses 2. Swapping them compiles but changes
                // behaviour.
                SettingsViewModel(
                    c.sessionRepository.get(),
                    DeviceTransactionUseCase(
                        appComponent.deviceProvider.get(),
                        TransactionRepositoryHolder(appComponent.transactionRepository.get(), 2),
                    ),
                    TaggedHolder(appComponent.progressHolder.get()),
                    c.preferencesRepository.get(),
                    c.transactionUseCase(),
                    TransactionRepositoryHolder(appComponent.transactionRepository.get(), 1),
                    StateFlowHolder(10, appComponent.unitProvider()),
                    c.cartRepository.get(),
                    c.preloader.get(),
                    c.nfcController.get(),
                    c.gattServerManager.get(),
                ) as T
            }
            11 ->
                AdvancedSettingsViewModel() as T
            12 -> {
                val context = c.module.context
                t0_2.a(context)
                val appComponent = s.appComponent
                TopUpViewModel(
                    context = context,
                    balanceDecoder = StateFlowHolder(appComponent.tokenLookup.get()),
                    cartRepositoryHolder = RepositoryUseCase(appComponent.nfcService.get()),
                    dispenserSelectionStrategy = TransactionOrchestratorWrapper(appComponent.transactionOrchestrator.get(), 2),
                    instrumentRepository = c.wristbandLocalRepository.get(),
                ) as T
            }
            13 -> {
                val appComponent = s.appComponent
                TransactionSyncViewModel(
                    TransactionRepositoryGate(appComponent.transactionRepository.get(), 1),
                    RepositoryTask(
                        appComponent.transactionRepository.get(),
                        appComponent.transactionSyncScheduler.get(),
                    ),
                    c.analyticsTracker.get(),
                ) as T
            }
            14 -> {
                val appComponent = s.appComponent
                // The first and third arguments are the same class over the same repository and
                // differ only by 0 and 1. Swapping them changes behaviour without a compile error.
                TransactionListViewModel(
                    TransactionRepositoryHolder(appComponent.transactionRepository.get(), 0),
                    TransactionRepositoryGate(appComponent.transactionRepository.get(), 0),
                    TransactionRepositoryHolder(appComponent.transactionRepository.get(), 1),
                    c.transactionUseCase(),
                    c.analyticsTracker.get(),
                ) as T
            }
            // The dispatcher comes directly from DispatcherModule, as in case 0, rather than
            // through a component provider.
            15 ->
                EnrollmentViewModel(
                    c.unitProvider(),
                    RepositoryTask(
                        s.appComponent.terminalEnrollmentRepo.get(),
                        DispatcherModule.provideDispatcher(),
                    ),
                    s.createValidator(),
                    c.terminalEnrollmentRepo.get(),
                    c.masterSecretRepo.get(),
                ) as T
            // This uses TransactionRepositoryHolder variant 1, the same variant SettingsViewModel
            // and TransactionListViewModel receive.
            16 ->
                SessionSettingsViewModel(
                    c.sessionRepository.get(),
                    c.tokenLookup.get(),
                    TaggedHolder(s.appComponent.progressHolder.get()),
                    TransactionRepositoryHolder(s.appComponent.transactionRepository.get(), 1),
                ) as T
            17 -> {
                val context = c.module.context
                t0_2.a(context)
                val appComponent = s.appComponent
                // nfcRepository comes from c, while the provisioner and the wrapper take their
                // dependencies from s.appComponent.
                WristbandRepairViewModel(
                    context = context,
                    nfcRepository = c.nfcService.get(),
                    provisioner = G1_2(
                        appComponent.sessionRepository.get(),
                        appComponent.remoteTerminalRepository.get(),
                    ),
                    transactionRepositoryProvider = TransactionOrchestratorWrapper(
                        s.appComponent.transactionOrchestrator.get(),
                        0,
                    ),
                ) as T
            }
            else -> throw AssertionError(id)
        }
}
