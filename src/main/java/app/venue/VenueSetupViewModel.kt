package app.venue

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dispatch.CardCrypto
import dispatch.EnrollmentService

import app.enrollment.EnrollState
import app.enrollment.Enrolled

import app.secret.MasterSecretRepo

import challenge.ChallengeFailure
import attestation.challenge.EnrollmentRequired
import attestation.challenge.LoadedRecord
import attestation.challenge.MasterSecretState

import com.google.android.gms.internal.measurement.G1_2

import enrollment.TerminalEnrollmentRepo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VenueSetupViewModel(
    private val context: G1_2,
    private val venueService: CardCrypto,
    private val enrollmentService: EnrollmentService,
    private val enrollmentRepository: TerminalEnrollmentRepo,
    private val masterSecretRepository: MasterSecretRepo,
) : ViewModel() {

    private val _uiState = MutableStateFlow<VenueSetupUiState>(
        VenueSetupUiState(
            state = VenueSetupState.Loading,
        )
    )
    val uiState: StateFlow<VenueSetupUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(state = VenueSetupState.Loading)

            // Suspends until each repository leaves Idle, so a repository that never does keeps
            // the screen in Loading.
            val enrollmentState =
                enrollmentRepository.readOnlyState.first { it !is EnrollState.Idle }
            val masterSecretState =
                masterSecretRepository.readOnlyState.first { it !is MasterSecretState.Idle }
            val alreadyProvisioned =
                enrollmentState is Enrolled && masterSecretState is LoadedRecord

            // Receives the venue id once the venue has been loaded below
            val completableVenueResult = CompletableDeferred<String?>()
            // Started before context.q() so fetchVenue runs concurrently with the venue load.
            // After a successful fetch, it suspends until the venue id is handed over.
            val deferred = viewModelScope.async {
                try {
                    val venueResult = venueService.fetchVenue()
                    val enrollmentResult: Result<MasterSecret>
                    if (venueResult.isFailure) {
                        enrollmentResult = Result.failure(
                            EnrollmentRequired(enrollmentRepository.readOnlyState.value)
                        )
                    } else {
                        // Resumes only after the completion below, and gets null when the venue
                        // load failed or had no id.
                        val venueId = completableVenueResult.await()
                        if (venueId != null) {
                            enrollmentResult = enrollmentService.enroll(venueId, false)
                        } else {
                            enrollmentResult = Result.failure(
                                ChallengeFailure(IllegalStateException("Venue load did not yield an id"))
                            )
                        }
                    }
                    Pair(venueResult, enrollmentResult)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("VenueSetupViewModel", "Provisioning job threw: simpleClass=${e::class.simpleName}")
                    Pair(null, Result.failure<MasterSecret>(ChallengeFailure(e)))
                }
            }

            val venueResult = context.q()
            // This completion must happen even when q() failed. Otherwise the job never resumes
            // and the await below never returns.
            completableVenueResult.complete(venueResult.getOrNull()?.data?.venue?.id)

            // When already provisioned, the provisioning job is not waited for
            val results = if (alreadyProvisioned) {
                // A job still running is not cancelled. It keeps going in viewModelScope and its
                // result is dropped, leaving both fields null.
                if (deferred.isCompleted) {
                    deferred.getCompleted()
                } else {
                    Pair(null, null)
                }
            } else {
                deferred.await()
            }

            val venue = results.first
            val enrollment = results.second

            // Success or Error depends only on the venue load. A failed enrollment still yields
            // Success.
            val firstError = venueResult.exceptionOrNull()
            if (firstError == null) {
                _uiState.value = _uiState.value.copy(
                    state = VenueSetupState.Success,
                    errorMessage = null,
                    venueData = venueResult.getOrNull(),
                    enrollmentResult = venue,
                    masterSecretResult = enrollment,
                )
            } else {
                _uiState.value = _uiState.value.copy(
                    state = VenueSetupState.Error,
                    errorMessage = firstError.message,
                    enrollmentResult = venue,
                    masterSecretResult = enrollment,
                )
            }
        }
    }
}
