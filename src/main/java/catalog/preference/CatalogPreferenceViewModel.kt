package catalog.preference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.DismissReason
import app.analytics.PreloadCancelled
import app.analytics.UiEventType
import app.balance4.DismissAction
import app.balance4.DismissedState
import app.balance4.MaterializationPlan
import app.balance4.PreferenceState
import app.balance4.PreferenceStateIdle
import app.materialization.PreloadDeps as Logger
import app.balance4.LoadingState
import app.materialization.TapContext
import app.events.Dependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CatalogPreferenceViewModel(
    internal val preferenceRepository: Dependencies,
    internal val logger: Logger,
    internal val applicationScope: CoroutineScope,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    internal val stateFlow = MutableStateFlow<PreferenceState>(PreferenceStateIdle)

    /**
     * Only one job is tracked. onScreenOpened and dismissWith cancel it before replacing it or
     * clearing state.
     */
    private var pendingJob: Job? = null
    internal var selectedPlan: MaterializationPlan? = null
    internal var pendingRequest: TapContext? = null
    internal var observeJob: Job? = null
    val state: StateFlow<PreferenceState> = stateFlow.asStateFlow()

    init {
        analyticsTracker.logEvent(UiEventType.PRELOAD_ENTERED)
    }

    override fun onCleared() {
        pendingJob?.cancel()
        logger.endWrite(screenLeft = true)
    }

    /**
     * The reason is logged first. Then the pending work is cancelled, the request and plan are
     * cleared, and DismissedState is published with the action.
     */
    fun dismissWith(dismissAction: DismissAction) {
        analyticsTracker.logEvent(
            PreloadCancelled(
                when (dismissAction) {
                    DismissAction.BUTTON -> DismissReason.USER_DISMISSED
                    DismissAction.SCRIM -> DismissReason.SCRIM_DISMISSED
                }
            )
        )

        pendingJob?.cancel()
        pendingRequest = null
        selectedPlan = null
        // The previous state is discarded, whatever it was.
        stateFlow.update { _ -> DismissedState(action = dismissAction) }
    }

    /**
     * Cancelling first keeps a single ObservePreferences running. Clearing the request and plan
     * stops a reopened screen from reusing an earlier selection.
     */
    fun onScreenOpened() {
        analyticsTracker.logEvent(UiEventType.PRELOAD_TAP_STARTED)
        pendingJob?.cancel()
        logger.endWrite(screenLeft = false)
        pendingRequest = null
        selectedPlan = null
        // Launching in viewModelScope also cancels this job when the view model is cleared.
        pendingJob = viewModelScope.launch { ObservePreferences(this@CatalogPreferenceViewModel).invoke() }
    }

    /**
     * Writes the confirmed plan onto the wristband. The plan's observation stops first. The write
     * runs in the application scope and is not the tracked job, so neither a dismissal nor the
     * view model's end stops a wristband write halfway; its states still reach this view model. When
     * the screen is left or opened again, a write still waiting for a tap ends, and one on the card
     * stops before its next token.
     * Without a computed plan and its tap there is nothing to confirm, and a plan is confirmed once.
     */
    fun confirm() {
        val plan = selectedPlan ?: return
        val request = pendingRequest ?: return
        selectedPlan = null
        analyticsTracker.logEvent(UiEventType.PRELOAD_CONFIRMED)
        pendingJob?.cancel()
        pendingJob = null
        stateFlow.value = LoadingState
        applicationScope.launch { TrackPlanEvent(this@CatalogPreferenceViewModel, plan, request).run() }
    }

    /**
     * The operator has seen the outcome: the request and plan are cleared and the screen goes back
     * to idle.
     */
    fun acknowledge() {
        pendingJob?.cancel()
        pendingRequest = null
        selectedPlan = null
        stateFlow.value = PreferenceStateIdle
    }
}
