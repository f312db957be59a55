package app.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delegate.TaggedDelegate
import enrollment.TerminalEnrollmentRepo as DispatchHolder
import app.runtime.support.TaggedHolder
import app.secret.MasterSecretRepo
import auth.UserRoleValue
import enrollment.TerminalEnrollmentRepo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import terminal.sync.SessionRepository
import wristband.balance.TokenLookup

class AdvancedSettingsViewModel(
    private val sessionRepository: SessionRepository,
    private val venueRepository: TokenLookup,
    delegate: TaggedDelegate,
    internal val userRepository: DispatchHolder,
    masterSecretRepository: MasterSecretRepo,
    internal val venueLookup: TaggedHolder,
) : ViewModel() {

    /**
     * Only user and tenantInfo are passed here, so every other field starts at its declared
     * default.
     */
    internal val mutableUiState = MutableStateFlow(
        AdvancedSettingsUiState(
                user = null,
                tenantInfo = null,
            ),
    )

    /** Current [AdvancedSettingsUiState] against which the screen renders. */
    val uiState: StateFlow<AdvancedSettingsUiState> = mutableUiState.asStateFlow()

    init {
        // This runs once per ViewModel and stops when viewModelScope is cancelled.
        viewModelScope.launch {
            SessionLoadCoroutine(
                outer = this@AdvancedSettingsViewModel,
            ).invoke()
        }

        // Surface the binding each time the StateFlow publishes a value.
        (delegate.delegate as TerminalEnrollmentRepo).readOnlyState
            .onEach {
                SessionFlowLambda(
                    outer = this@AdvancedSettingsViewModel,
                    binding = it,
                ).invoke()
            }
            .launchIn(viewModelScope)

        // Mirror the master secret state each time it changes.
        masterSecretRepository.readOnlyState
            .onEach {
                MasterSecretFlowLambda(
                    outer = this@AdvancedSettingsViewModel,
                    binding = it,
                ).invoke()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Load the current user from the session and update the UI.
     */
    suspend fun loadUser() {
        try {
            // first() takes a single value and then stops collecting, so later user changes are
            // not mirrored. It suspends until the flow emits.
            val user = sessionRepository.userFlow.first()
            mutableUiState.value = mutableUiState.value.copy(
                    user = user,
                )
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the scope still ends the coroutine instead of being
            // logged as a failure by the catch below.
            throw cancellation
        } catch (cause: Exception) {
            // Log the class only, never the message.
            Log.w(
                    "AdvancedSettingsVM",
                    "loadUser failed: simpleClass=${cause::class.simpleName}",
                )
        }
    }

    /**
     * Fetch tenant info from the venue repository.
     */
    suspend fun loadVenueInfo() {
        try {
            // A null record sets tenantInfo to null rather than keeping the previous value.
            val record = venueRepository.lookup()
            mutableUiState.value = mutableUiState.value.copy(
                    tenantInfo = record?.tenantInfo,
                )
        } catch (cancellation: CancellationException) {
            // Rethrown for the same reason as in loadUser, so cancellation is not logged as a
            // failure.
            throw cancellation
        } catch (cause: Exception) {
            // Leave `tenantInfo` as it is and log the class only.
            Log.w(
                    "AdvancedSettingsVM",
                    "loadVenueInfo failed: simpleClass=${cause::class.simpleName}",
                )
        }
    }

    /**
     * True when the currently-signed-in user has admin or super-admin role.
     */
    fun isAdmin(): Boolean {
        val user = uiState.value.user
        val role = user?.role
        // No loaded user, or a user without a role, yields false.
        return role == UserRoleValue.ADMIN || role == UserRoleValue.SUPER_ADMIN
    }
}
