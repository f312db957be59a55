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
import app.logging.Logger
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

    private val stateFlow = MutableStateFlow<PreferenceState>(PreferenceStateIdle)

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
        analyticsTracker.logEvent(UiEventType.preload_ENTERED)
    }

    override fun onCleared() {
        pendingJob?.cancel()
    }

    /**
     * The reason is logged first. Then the pending work is cancelled, the request and plan are
     * cleared, and DismissedState is published with the action.
     */
    fun dismissWith(dismissAction: DismissAction) {
        analyticsTracker.logEvent(
            PreloadCancelled(
                reason = when (dismissAction) {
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
        analyticsTracker.logEvent(UiEventType.preload_TAP_STARTED)
        pendingJob?.cancel()
        pendingRequest = null
        selectedPlan = null
        // Launching in viewModelScope also cancels this job when the view model is cleared.
        pendingJob = viewModelScope.launch { ObservePreferences(this@CatalogPreferenceViewModel).invoke() }
    }
}
