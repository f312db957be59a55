// Stand-in for an R8-merged class (short name com.google.android.gms.internal.measurement.G1_2): SavedStateRegistry handle, Hilt ViewModelComponentBuilder, and the app's two-dependency use cases.
package com.google.android.gms.internal.measurement

import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import kotlinx.coroutines.flow.first

/**
 * R8 merged several classes into this name; each constructor stands for one of them:
 * - G1_2(registry): the activity's SavedStateRegistry; w(key, provider) registers a provider on it.
 * - G1_2(singletonComponent, 2, retainedComponent): Hilt's generated ViewModelComponent builder
 *   (a real ViewModelComponentBuilder); build() creates the view-model component (SubComponent).
 * - G1_2(first, second): the app's own use cases built from two dependencies
 *   (venue repository + analytics logger; session repository + remote terminal repository). They
 *   keep their dependencies here; q() is the load-venue-data use case over the first pair, r(password)
 *   the repair-authorisation use case over the second.
 */
class G1_2 private constructor(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
    @JvmField val b: Any?,
    private val registry: SavedStateRegistry?,
) : ViewModelComponentBuilder {

    constructor(registry: SavedStateRegistry) : this(null, -1, null, registry)

    constructor(singletonComponent: Any?, kind: Int, retainedComponent: Any?) :
        this(singletonComponent, kind, retainedComponent, null)

    constructor(first: Any?, second: Any?) : this(first, 0, second, null)

    @JvmField
    var savedStateHandle: SavedStateHandle? = null

    @JvmField
    var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * SavedStateRegistry.registerSavedStateProvider(key, provider). A key that the real
     * FragmentActivity has registered already ("android:support:lifecycle", which MainActivity's
     * merged copy of its constructor registers again) keeps the real class's provider.
     */
    fun w(key: String, provider: SavedStateRegistry.SavedStateProvider) {
        val target = registry ?: throw IllegalStateException("G1_2.w: not built over a SavedStateRegistry")
        if (target.getSavedStateProvider(key) == null) target.registerSavedStateProvider(key, provider)
    }

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        this.viewModelLifecycle = viewModelLifecycle
        return this
    }

    /**
     * The load-venue-data use case, G1_2(venueRepository, analyticsTracker): downloads the venue
     * data and replaces the stored copy (TokenLookup.refresh), then logs catalog_fetch_succeeded or
     * catalog_fetch_failed with the latency of the whole load. The failure is returned, not thrown.
     */
    suspend fun q(): Result<app.wallet.model.VenueData> {
        val venueRepository = a as wristband.balance.TokenLookup
        val analyticsTracker = b as app.analytics.AnalyticsTracker
        val timer = app.analytics.LatencyTimer()
        val result = venueRepository.refresh()
        val latency = timer.currentLatencyBucket()
        result.fold(
            onSuccess = { analyticsTracker.logEvent(app.analytics.FetchSucceeded(latency)) },
            onFailure = { error ->
                analyticsTracker.logEvent(app.analytics.FetchFailed(app.ui2.toNetworkErrorCode(error), latency))
            },
        )
        return result
    }

    /**
     * The repair-authorisation use case, G1_2(sessionRepository, authService): checks [password]
     * as the signed-in operator's own, by logging in again with the operator's email
     * (AuthService.login on auth/login). The session that login returns is not stored, so the
     * current session stays as it was. No signed-in operator, an operator without an email, or a
     * rejected login comes back as a failure, not thrown.
     */
    suspend fun r(password: String): Result<Unit> {
        val sessionRepository = a as terminal.sync.SessionRepository
        val authService = b as app.auth2.AuthService
        val operator = sessionRepository.userFlow.first()
            ?: return Result.failure(IllegalStateException("No operator signed in"))
        val email = operator.email
            ?: return Result.failure(IllegalStateException("Signed-in operator has no email"))
        return authService.login(auth.LoginRequest(email, password)).map { }
    }

    /** The generated ViewModelCImpl: the app's SubComponent over the singleton and retained components. */
    override fun build(): ViewModelComponent {
        check(kind == 2) { "G1_2.build: not a ViewModelComponent builder (kind $kind)" }
        val component: Any = app.di.factory.SubComponent(
            a as app.di.factory.AppComponent,
            b as app.di.factory.ComponentHolder,
        )
        return component as ViewModelComponent
    }
}
