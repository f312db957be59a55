/*
 * Sets up the terminal application at process start. onCreate first fills the lateinit fields from
 * the dependency component, then loads the sqlcipher native library and installs BouncyCastle. It
 * then enqueues the periodic SyncTransactionsWorker request, starts the sync scheduler, passes a
 * LifecycleStarter to F_2.c.b.a and launches the analytics preload. The fields read in onCreate
 * are lateinit, so initializeDependencies must finish first or the first read throws
 * UninitializedPropertyAccessException. Separately, a(context) assembles a v_2 from a builder
 * holding one fetcher factory, a 200 value under a key and a debug logger.
 */
package com.symetia.mobile.terminal

import A0.B0
import C3.o_2
import F2.F_2
import L3.v_2
import L3.x_2
import N4.C2_2
import N4.H3
import Ta.N_2
import Ta.x0_2
import V3.j_2
import X4.m_2
import Ya.d_2
import app.analytics.Dependencies
import app.analytics.PreloadCoroutine
import android.app.Application
import android.content.Context
import callbacks.t_2
import app.util.coroutine.g_2
import com.google.android.gms.internal.measurement.G1_2
import com.symetia.mobile.terminal.transaction.work.SyncTransactionsWorker
import components.ComponentSupplier
import sync.SyncScheduler
import sync.SyncTriggerCoroutine
import ia.f_2
import app.di.factory.AppComponent
import app.di.factory.AppServiceFactory
import app.di.factory.SystemActionFactory
import app.di.factory.LifecycleStarter
import java.security.Security
import java.util.Collections
import java.util.concurrent.TimeUnit
import ka.b_2
import l.c1_2
import network.NetworkClientFactory
import org.bouncycastle.jce.provider.BouncyCastleProvider
import terminal.sync.SessionRepository
import t3.D_2
import t3.E_2

class WalletApp : Application(), t3.a_2, x_2, b_2 {

    /**
     * Set to true before the lookups run, so a repeated call skips them; super.onCreate() below
     * still runs on every call.
     */
    @JvmField
    var initialized = false

    @JvmField
    val component = f_2(ComponentSupplier(10, this))

    override fun c(): Any = component.c()

    lateinit var dataStore: SessionRepository

    lateinit var transactionSyncScheduler: SyncScheduler

    lateinit var analyticsIdentityObserver: Dependencies

    lateinit var analyticsLogger: G1_2

    lateinit var workerFactory: C2.a_2

    @JvmField
    var dispatcherHolder: x0_2? = null

    @JvmField
    val applicationScope: d_2

    @JvmField
    val lazyInitializer: Lazy<Any?>

    init {
        val job = Ta.C_2.e()
        val defaultDispatcher: ab.e_2 = N_2.a
        applicationScope = Ta.C_2.c(job + ab.d_2.b)
        // Kotlin lazy defers AppServiceFactory(this, 0) until lazyInitializer is first read;
        // a(context) builds a second lazy from the same factory with argument 1.
        lazyInitializer = lazy(AppServiceFactory(this, 0))
    }

    fun initializeDependencies() {
        if (!initialized) {
            initialized = true

            // Any object other than an AppComponent throws ClassCastException here, leaving
            // initialized true but the lateinit fields unset.
            val appComponent = component.c() as AppComponent
            // Worker class name mapped to its assisted factory
            val workerFactoryEntries = arrayOfNulls<Any>(2)
            workerFactoryEntries[0] = "com.symetia.mobile.terminal.transaction.work.SyncTransactionsWorker"
            workerFactoryEntries[1] = appComponent.provider0
            C2_2.a(
                "com.symetia.mobile.terminal.transaction.work.SyncTransactionsWorker",
                workerFactoryEntries[1]
            )
            // The array holds exactly one name/provider pair, passed with 1 and null to m_2.a, and
            // the result is wrapped as the worker factory.
            workerFactory =
                C2.a_2(m_2.a(1, workerFactoryEntries, null))
            // Each provider's get() result is cast to its field's type; onCreate later reads the
            // scheduler and the identity observer, while the store and logger are only set here.
            transactionSyncScheduler = appComponent.provider7.get() as SyncScheduler
            analyticsLogger = appComponent.createRequestHandler()
            dataStore = appComponent.provider37.get() as SessionRepository
            analyticsIdentityObserver =
                appComponent.provider65.get() as Dependencies
        }
        super.onCreate()
    }

    override fun onCreate() {
        initializeDependencies()
        System.loadLibrary("sqlcipher")
        // Position 1 puts BouncyCastle ahead of every provider already installed when algorithms
        // are looked up.
        Security.insertProviderAt(
            BouncyCastleProvider(),
            1
        )

        // Periodic sync every 15 minutes with a 15 minute flex window; the work spec enforces the minimums
        val scheduler = transactionSyncScheduler
        val unit = TimeUnit.MINUTES
        val requestBuilder: U.l_2 = D_2(SyncTransactionsWorker::class.java)
        val workSpec = requestBuilder.c as o_2
        // Worked values: 15 minutes is 900000 ms, exactly the minimum, so the interval stays
        // 900000 and no warning is logged; flex is also 900000, inside [300000, 900000], so it
        // stays 900000.
        val intervalMillis = unit.toMillis(15L)
        val flexMillis = unit.toMillis(15L)
        val workSpecTag = o_2.y
        if (intervalMillis < 900000L) {
            t3.w_2.e().h(workSpecTag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        workSpec.h = if (intervalMillis < 900000L) 900000L else intervalMillis
        if (flexMillis < 300000L) {
            t3.w_2.e().h(workSpecTag, "Flex duration lesser than minimum allowed value; Changed to 300000")
        }
        // Compared against the already clamped interval in workSpec.h, so a too-short interval
        // raises the upper bound first; the message still prints the unclamped intervalMillis.
        if (flexMillis > workSpec.h) {
            t3.w_2.e().h(workSpecTag, "Flex duration greater than interval duration; Changed to $intervalMillis")
        }
        workSpec.i = flexMillis.coerceIn(300000L, workSpec.h)
        (requestBuilder.c as o_2).j = scheduler.constraints
        val request = (requestBuilder.j() as D_2).a() as E_2
        val workManager = scheduler.workManager as u3.o_2
        // The single request goes to u3.l_2 with the name "transaction_sync_periodic" and 2, and
        // b() is called on the result.
        u3.l_2(workManager, "transaction_sync_periodic", 2, Collections.singletonList(request)).b()

        // Starts the scheduler's background job only once
        val startingScheduler = transactionSyncScheduler
        if (!startingScheduler.started) {
            // The flag is set before the launch, so a second onCreate already sees true even if
            // the first coroutine has not run yet.
            startingScheduler.started = true
            val syncStartBlock: suspend (Any?) -> Unit = { SyncTriggerCoroutine(startingScheduler).run() }
            Ta.C_2.A(startingScheduler.coroutineScope, null, null, syncStartBlock, 3)
        }

        F_2.c.b.a(LifecycleStarter(0, this))

        val identityObserver = analyticsIdentityObserver
        // Same call shape as the scheduler launch, but with the observer's own scope and a
        // PreloadCoroutine built from the observer.
        Ta.C_2.A(identityObserver.scope, null, null, PreloadCoroutine(identityObserver), 3)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun a(context: Context): v_2 {
        val builder = c1_2(this, 2)
        val firstEntries = ArrayList<Any>()
        val secondEntries = ArrayList<Any>()
        val thirdEntries = ArrayList<Any>()
        val factoryEntries = ArrayList<Any>()
        val fifthEntries = ArrayList<Any>()
        // Only the fourth list is filled: a fetcher from NetworkClientFactory(17), registered with
        // 16 and the L3.C_2 class; the other four lists reach H3.a empty.
        val fetcherFactory = j_2(NetworkClientFactory(17))
        factoryEntries.add(B0(fetcherFactory, 16, L3.C_2::class))
        builder.e = L3.d_2(
            H3.a(firstEntries),
            H3.a(secondEntries),
            H3.a(thirdEntries),
            H3.a(factoryEntries),
            H3.a(fifthEntries)
        )
        builder.c = lazy(SystemActionFactory(context, 0))
        builder.d = lazy(AppServiceFactory(this, 1))
        val firstKey: L3.i = Z3.h_2.a
        val secondKey: L3.i = Z3.i.a
        val crossfade = b4.b_2(200)
        val crossfadeKey: L3.i = Z3.i.b
        (builder.g as L3.h_2).a.put(crossfadeKey, crossfade)
        val logger = t_2(4)
        logger.b = g_2.Debug
        // The logger is built with 4 and gets the Debug level before it is attached to the
        // builder.
        builder.f = logger
        return builder.c()
    }

}
