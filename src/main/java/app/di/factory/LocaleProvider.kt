package app.di.factory

import android.content.Context
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import app.auth.biometric.BiometricAvailabilityChecker
import app.auth.biometric.CredentialStorage
import app.auth2.AuthService
import app.auth2.CurrentUserFetcher
import app.balance3.InstrumentBalanceRepository
import app.ble.gattserver.BleFeatureFlag
import app.ble.gattserver.BluetoothStateMonitor
import app.ble.gattserver.GattServerManager
import app.ble.gattserver.HceSessionManager
import app.ble.operation.BleOperationService
import app.ble.peripheral.BlePeripheralAdvertiser
import app.ble.peripheral.GattServerOpener
import app.catalog.local.LayoutPreferenceStore
import app.charge.holder.ChargeModeHolder
import app.charge.holder.PendingChargeHolder
import app.crypto.HmacVerifier
import app.ble.gattserver.QrGenerator
import app.ble.gattserver.RegistrationState
import app.crypto.SessionKeyProvider
import app.data.repository.CategoryRepository
import app.data.repository.DefaultCartRepository
import app.data.repository.DefaultCatalogRepository
import app.data.repository.PreferencesRepository
import app.data.repository.SubcategoryRepositoryImpl
import app.nfc.CborCodec
import app.wristband.transaction.WristbandTransactionProcessor
import converters.Converters
import terminal.device.TerminalDeviceIdProvider
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.analytics.Dependencies
import app.analytics.ErrorReporter
import app.attestation.AttestationEnroller
import app.attestation.EnrollmentStore
import app.attestation2.AttestationClient
import app.attestation2.MasterSecretClient
import app.attestation2.MasterSecretStore
import app.auth.AccessTokenProvider
import app.auth.AuthRemoteDataSource
import app.auth.AuthRepository
import app.auth.TokenRefreshGuard
import app.auth.login.LoginErrorParser
import app.auth2.LocalDataSource
import app.auth2.SessionPreferences
import app.auth3.TokenStore
import app.auth4.LogoutCoordinator
import app.auth4.SessionManager
import app.auth4.SessionTokenStorage
import app.cache.CacheConfig
import app.catalog.local.CartDataSource
import app.catalog.local.CatalogLocalDataSource
import app.config.ApiEnvironment
import app.context.ContextHolder
import app.crypto.CryptoEngine
import app.crypto.CryptoViewModel
import app.crypto.IpekDerivation
import app.crypto.KsnManager
import app.data.AuthLocalStore
import app.data.RemoteVenueDataSource
import app.data.TenantInfoStore
import app.dispatch.ItemPagingSource
import app.errors.ErrorMapper
import app.http.log.LeveledLogger
import app.network.ApiClient
import app.network.ApiClientBuilder
import app.network.HttpClientFactory
import app.network.NetworkMonitor
import app.nfc.reader.HceReaderOperationService
import app.runtime.CompositeHelper
import app.secret.MasterSecretRepo
import app.secret.RefreshVenueJob
import app.security.NfcSecurityService
import app.serialization.SerializerHolder
import app.sync2.SyncRepository
import app.transaction.sync2.TransactionSyncer
import app.transaction.sync3.SyncWireProducer
import batch.BatchSender
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.symetia.mobile.terminal.core.data.database.WalletDatabase
import com.symetia.mobile.terminal.transaction.work.SyncTransactionsWorker
import components.MasterKeyBuilder
import credentials.CredentialsStore
import D7.PreferencesHolder
import enrollment.TerminalEnrollmentRepo
import encryptedprefs.EncryptedPreferences
import keystore.KeyHandleFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import nfc.wallet.NfcController
import nfc.wallet.NfcSessionManager
import nfc.wallet.NfcWalletTransactor
import nfc.wallet.TagHolder
import nfc.wallet.WalletCardSessionFactory
import nfc.wallet.WristbandOperationService
import protocol.HmacSigner
import protocol.RepositoryHolder
import security.NonceGenerator
import sync.SyncScheduler
import synckey.SyncSessionKeyDeriver
import terminal.sync.SessionRepository
import terminal.sync.TerminalStateHolder
import transaction.TransactionRecordBuilder
import wristband.WristbandDao
import wristband.balance.StateFlowHolder
import wristband.balance.TokenLookup
import wristband.repository.WristbandLocalRepository
import app.storage.BlockedWristbandDao
import app.storage.TenantInfoDao
import app.storage.TokenDao
import app.transactions.TransactionDao
import app.holder.CacheSlotFive
import app.holder.CacheSlotSeven
import app.holder.CacheSlotSix
import app.nfc.pending.PendingNfcOpDao
import app.task.TaggedInvoker
import java.security.SecureRandom
import java.time.Clock
import java.util.Locale
import java.util.UUID

/**
 * The root graph's switching provider: get() builds the object of binding [id] (AppComponent's
 * providerN is built with id N), taking its dependencies from the graph's other providers. Most
 * bindings are wrapped in a DoubleCheck by AppComponent, so each is built once; 36 and 85 are not,
 * and build a new object on every call. Ids without a binding throw AssertionError carrying the id.
 */
class LocaleProvider(@JvmField val appComponent: AppComponent, @JvmField val id: Int) : la.d_2 {

    @Suppress("UNCHECKED_CAST")
    private fun <T> la.d_2.value(): T = get() as T

    override fun get(): Any? {
        val c = appComponent
        val context: Context = c.module.context
        return when (id) {
            // The worker factory WalletApp hands to WorkManager for the sync worker.
            0 -> C2.a_2.AssistedFactory { appContext, parameters ->
                SyncTransactionsWorker(appContext, parameters, c.createSessionManager())
            }
            1 -> TransactionSyncer(c.provider2.value<TransactionDao>(), c.provider7.value<SyncScheduler>(), c.provider20.value<AnalyticsTracker>())
            2 -> c.provider3.value<WalletDatabase>().getTenantInfoDao()
            3 -> app.wallet.schema.WalletDatabaseFactory.create(context, c.provider4.value<PreferencesHolder>())
            4 -> PreferencesHolder(c.provider5.value<EncryptedPreferences>())
            // The app's encrypted preferences, under a key kept in the Android keystore.
            5 -> EncryptedPreferences.create(
                context, "secure_prefs", c.provider6.value(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
            6 -> MasterKeyBuilder(context).useDefaultScheme().build()
            7 -> SyncScheduler(c.provider8.value<WorkManager>(), c.provider9.value<NetworkMonitor>(), c.provider19.value<CoroutineScope>(), c.provider20.value<AnalyticsTracker>())
            8 -> WorkManager.getInstance(context)
            9 -> NetworkMonitor(context)
            19 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            20 -> AnalyticsTracker(c.provider21.value<FirebaseAnalytics>())
            21 -> FirebaseAnalytics.getInstance(context)
            22 -> BatchSender(c.provider23.value<ApiClient>())
            // The client authenticated with the terminal's app token.
            23 -> c.provider24.value<ApiClientBuilder>().createAuthenticatedClient(LeveledLogger(0))
            24 -> apiClientBuilder(c, context) { c.provider27.value<AccessTokenProvider>() }
            27 -> AccessTokenProvider(c.provider28.value<AuthRepository>())
            28 -> AuthRepository(c.provider29.value<AuthRemoteDataSource>(), c.provider45.value<CredentialsStore>(), c.provider46.value<Clock>(), c.provider20.value<AnalyticsTracker>())
            29 -> AuthRemoteDataSource(c.provider30.value<ApiClient>(), LoginErrorParser(json()), Dispatchers.IO)
            // The client authenticated with the operator's session token.
            30 -> c.provider31.value<ApiClientBuilder>().createAuthenticatedClient(LeveledLogger(0))
            // The client takes its token from the session manager, which reaches this client only
            // when it refreshes (a Lazy), so the two can be made in either order.
            31 -> apiClientBuilder(c, context, TaggedInvoker(26, c.provider32) as () -> app.auth.TokenStore)
            32 -> SessionManager(c.provider33.value<SessionTokenStorage>(), lazyOf(c.provider30), lazyOf(c.provider36), c.provider20.value<AnalyticsTracker>())
            33 -> SessionTokenStorage(c.provider34.value<SessionPreferences>())
            34 -> SessionPreferences(c.provider5.value<EncryptedPreferences>())
            36 -> LogoutCoordinator(
                lazyOf(c.provider37), lazyOf(c.provider39),
                // The transaction sync state lives with the transactions, which stay until synced.
                syncDataClearer = {},
                cachedDataClearer = { c.provider60.value<CatalogLocalDataSource>().clearAll().getOrThrow() },
                accountDataClearer = { c.provider55.value<AuthLocalStore>().clearAll().getOrThrow() },
            )
            37 -> SessionRepository(
                c.provider32.value<SessionManager>(), c.provider38.value<SyncRepository>(), c.provider19.value<CoroutineScope>(),
                lazyOf(c.provider36), lazyOf(c.provider39),
            )
            38 -> SyncRepository(LocalDataSource(c.provider5.value<EncryptedPreferences>()))
            39 -> CartDataSource()
            45 -> CredentialsStore(c.provider5.value<EncryptedPreferences>(), Dispatchers.IO)
            46 -> Clock.systemUTC()
            48 -> TransactionRecordBuilder(c.provider49.value<WristbandLocalRepository>(), c.provider51.value<TokenDao>())
            49 -> WristbandLocalRepository(c.provider50.value<WristbandDao>())
            50 -> c.provider3.value<WalletDatabase>().getCategoryDao()
            51 -> c.provider3.value<WalletDatabase>().getProductDao()
            52 -> TokenLookup(c.provider53.value<RemoteVenueDataSource>(), c.provider55.value<AuthLocalStore>(), c.provider58.value<TenantInfoStore>(), c.provider60.value<CatalogLocalDataSource>(), c.provider64.value<TokenStore>())
            53 -> RemoteVenueDataSource(c.provider54.value<ApiClient>(), CompositeHelper(0))
            // The ledger client reads the venue's data with the operator's or the terminal's token.
            54 -> c.provider24.value<ApiClientBuilder>().createAuthenticatedClient(LeveledLogger(0))
            55 -> AuthLocalStore(c.provider51.value<TokenDao>(), c.provider56.value<BlockedWristbandDao>(), c.provider57.value<ItemPagingSource>())
            56 -> c.provider3.value<WalletDatabase>().getWristbandDao()
            57 -> ItemPagingSource()
            58 -> TenantInfoStore(c.provider59.value<TenantInfoDao>(), Json { ignoreUnknownKeys = true })
            59 -> c.provider3.value<WalletDatabase>().getBusinessTransactionDao()
            60 -> CatalogLocalDataSource(c.provider61.value<CacheSlotSix>(), c.provider62.value<CacheSlotFive>(), c.provider63.value<CacheSlotSeven>(), c.provider57.value<ItemPagingSource>())
            61 -> c.provider3.value<WalletDatabase>().getTokenDao()
            62 -> c.provider3.value<WalletDatabase>().getBlockedWristbandDao()
            63 -> c.provider3.value<WalletDatabase>().getPendingNfcOpDao()
            64 -> TokenStore()
            65 -> Dependencies(
                c.provider37.value<SessionRepository>(), c.provider66.value<MasterSecretRepo>(), c.provider74.value<TerminalEnrollmentRepo>(),
                c.provider28.value<AuthRepository>(), c.provider21.value<FirebaseAnalytics>(), @Suppress("UNCHECKED_CAST") (c.provider85 as javax.inject.Provider<Locale>), c.provider19.value<CoroutineScope>(),
            )
            66 -> MasterSecretRepo(
                c.provider67.value<MasterSecretClient>(), c.provider70.value<MasterSecretStore>(), c.provider71.value<AttestationClient>(),
                c.provider74.value<TerminalEnrollmentRepo>(), c.provider79.value<EnrollmentStore>(), c.provider75.value<KeyHandleFactory>(),
                c.provider45.value<CredentialsStore>(),
            ).also { repo ->
                // The stored secrets are read in the background, as the enrollment restores itself.
                c.provider19.value<CoroutineScope>().launch { RefreshVenueJob(repo).run() }
            }
            67 -> MasterSecretClient(c.provider23.value<ApiClient>(), c.provider68.value<ErrorMapper>(), Dispatchers.IO)
            68 -> ErrorMapper(json())
            70 -> MasterSecretStore(c.provider5.value<EncryptedPreferences>(), json(), Dispatchers.IO)
            71 -> AttestationClient(c.provider23.value<ApiClient>(), c.provider68.value<ErrorMapper>(), Dispatchers.IO)
            74 -> TerminalEnrollmentRepo(
                c.provider75.value<KeyHandleFactory>(), c.provider76.value<AttestationEnroller>(), c.provider79.value<EnrollmentStore>(),
                c.provider28.value<AuthRepository>(), c.provider45.value<CredentialsStore>(), c.provider46.value<Clock>(),
                { "terminal_key_" + UUID.randomUUID() }, c.provider19.value<CoroutineScope>(), Dispatchers.IO,
                c.provider20.value<AnalyticsTracker>(), c.provider82.value<ErrorReporter>(),
            )
            75 -> KeyHandleFactory()
            76 -> AttestationEnroller(c.provider23.value<ApiClient>(), SerializerHolder(json()), c.provider45.value<CredentialsStore>(), c.provider28.value<AuthRepository>(), Dispatchers.IO)
            79 -> EnrollmentStore(c.provider5.value<EncryptedPreferences>(), Dispatchers.IO)
            82 -> ErrorReporter(c.provider20.value<AnalyticsTracker>(), c.provider83.value<FirebaseCrashlytics>())
            83 -> FirebaseCrashlytics.getInstance()
            85 -> Locale.getDefault()
            86 -> NfcController(c.provider87.value<TagHolder>())
            // The tag the reader last saw, shared by the controller and the NFC session manager.
            87 -> TagHolder()
            89 -> NfcWalletTransactor(
                c.provider90.value<NfcSessionManager>(), c.provider91.value<WristbandOperationService>(), HceReaderOperationService(c.provider66.value<MasterSecretRepo>()),
                c.provider64.value<TokenStore>(), StateFlowHolder(c.provider52.value<TokenLookup>()), CryptoViewModel(c.provider52.value<TokenLookup>()),
            )
            90 -> NfcSessionManager(c.provider87.value<TagHolder>())
            91 -> WristbandOperationService(c.provider92.value<WalletCardSessionFactory>())
            92 -> WalletCardSessionFactory(
                NfcSecurityService(c.provider5.value<EncryptedPreferences>()), IpekDerivation(c.provider66.value<MasterSecretRepo>()),
                KsnManager(), CryptoEngine(), c.provider97.value<PendingNfcOpDao>(),
            )
            97 -> c.provider3.value<WalletDatabase>().getSubcategoryDao()
            104 -> SerializerHolder(json())
            105 -> PreferencesRepository(c.provider106.value<LayoutPreferenceStore>())
            106 -> LayoutPreferenceStore(context.getSharedPreferences("catalog_layout", Context.MODE_PRIVATE))
            107 -> DefaultCartRepository(c.provider39.value<CartDataSource>())
            108 -> DefaultCatalogRepository(c.provider60.value<CatalogLocalDataSource>())
            109 -> CategoryRepository(c.provider62.value<CacheSlotFive>())
            110 -> SubcategoryRepositoryImpl(c.provider63.value<CacheSlotSeven>())
            111 -> PendingChargeHolder()
            112 -> ChargeModeHolder()
            113 -> AuthService(c.provider115.value<ApiClient>(), Converters, LoginErrorParser(json()))
            114 -> CurrentUserFetcher(c.provider115.value<ApiClient>(), Converters)
            // The client that reads the signed-in operator's profile with the operator's token.
            115 -> c.provider31.value<ApiClientBuilder>().createAuthenticatedClient(LeveledLogger(0))
            116 -> BiometricAvailabilityChecker(context, CredentialStorage(context))
            117 -> BleOperationService(
                HceSessionManager(
                    c.provider118.value<GattServerManager>(), CborCodec(), HmacVerifier(), HmacSigner(),
                    SessionKeyProvider(RepositoryHolder(c.provider66.value<MasterSecretRepo>())), QrGenerator(), c.provider66.value<MasterSecretRepo>(),
                ),
            )
            118 -> GattServerManager(GattServerOpener(context, Dispatchers.IO), BlePeripheralAdvertiser(context, bluetoothAdapter(context)), RegistrationState(), Dispatchers.IO)
            119 -> WristbandTransactionProcessor(
                context, c.provider1.value<TransactionSyncer>(), c.provider37.value<SessionRepository>(), c.provider52.value<TokenLookup>(),
                c.provider49.value<WristbandLocalRepository>(), TerminalDeviceIdProvider(context), c.provider120.value<SyncWireProducer>(),
                c.provider20.value<AnalyticsTracker>(), c.provider82.value<ErrorReporter>(),
            )
            120 -> SyncWireProducer(
                c.provider45.value<CredentialsStore>(), c.provider66.value<MasterSecretRepo>(), c.provider51.value<TokenDao>(),
                c.provider49.value<WristbandLocalRepository>(), NonceGenerator(SecureRandom()),
                SyncSessionKeyDeriver(RepositoryHolder(c.provider66.value<MasterSecretRepo>())), HmacSigner(),
            )
            127 -> BluetoothStateMonitor(context, bluetoothAdapter(context), c.provider19.value<CoroutineScope>())
            132 -> BleFeatureFlag(true)
            133 -> InstrumentBalanceRepository(c.provider23.value<ApiClient>(), c.provider20.value<AnalyticsTracker>())
            else -> throw AssertionError(id)
        }
    }

    /** A dagger Lazy over [provider]: built on first use, then kept. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> lazyOf(provider: la.d_2): dagger.Lazy<T> = dagger.internal.DoubleCheck.lazy(provider) as dagger.Lazy<T>

    private fun bluetoothAdapter(context: Context): BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private fun json(): Json = Json { ignoreUnknownKeys = true }

    /** A client builder whose authenticated clients carry the token of [tokenStore]. */
    private fun apiClientBuilder(c: AppComponent, context: Context, tokenStore: () -> app.auth.TokenStore): ApiClientBuilder =
        ApiClientBuilder(
            ApiEnvironment(ApiEnvironment.DebugFlags(false), ApiEnvironment.Timeouts(false), ApiEnvironment.DeviceInfo(ContextHolder(context))),
            c.provider9.value<NetworkMonitor>(), HttpClientFactory(), CacheConfig(), LeveledLogger(0),
            tokenStore, { TerminalStateHolder(lazyOf(c.provider37), c.provider19.value<CoroutineScope>()) },
            TokenRefreshGuard(),
        )
}
