/*
 * Drives the venue setup screen through a single load routine that init and retry both run. The
 * load first waits for the enrollment and master-secret repositories to report a non-empty state.
 * It then starts an async job that fetches and enrolls, while the launching coroutine obtains the
 * Result that supplies the venue id. The two coroutines hand that id across a CompletableDeferred,
 * so enroll cannot start before it is completed. Outcomes are published as copies of one StateFlow
 * value.
 */
package app.venue

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import enrollment.TerminalEnrollmentRepo as CardCrypto
import dispatch.EnrollmentService

import app.enrollment.EmptyBody
import app.enrollment.Enrolled

import app.secret.MasterSecretRepo

import attestation.challenge.UnexpectedFailure as ChallengeFailure
import attestation.challenge.EmptyAttestation
import attestation.challenge.EnrollmentRequired
import attestation.challenge.LoadedRecord
import attestation.challenge.MasterSecretRecord as MasterSecret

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

    /**
     * Starts at CONNECTING so the screen has a value before the load from init publishes anything;
     * every later update copies the current value.
     */
    private val _uiState = MutableStateFlow<VenueSetupUiState>(
        VenueSetupUiState(
            state = VenueSetupState.CONNECTING,
        )
    )
    val uiState: StateFlow<VenueSetupUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    /** Runs the setup again after a failed venue load (the screen's Retry button). */
    fun retry() {
        load()
    }

    /**
     * Marks the setup as done; the screen calls it once it has shown the success state, and then
     * leaves for the main screens.
     */
    fun completeSetup() {
        _uiState.value = _uiState.value.copy(setupCompleted = true)
    }

    /**
     * Loads the venue data and, alongside, enrolls the terminal and provisions the venue's master
     * secret; publishes CONNECTING while it runs, then SUCCESS or ERROR.
     */
    private fun load() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(state = VenueSetupState.CONNECTING)

            // Both first calls suspend until each repository reports something other than its
            // empty placeholder; these states are read once here and not observed afterwards.
            val enrollmentState =
                enrollmentRepository.readOnlyState.first { it !is EmptyBody }
            val masterSecretState =
                masterSecretRepository.readOnlyState.first { it !is EmptyAttestation }
            // Example: Enrolled plus LoadedRecord gives true, and the job below is not awaited;
            // any other combination gives false, and the job is awaited.
            val alreadyProvisioned =
                enrollmentState is Enrolled && masterSecretState is LoadedRecord

            // Receives the venue id once the venue has been loaded below
            val completableVenueResult = CompletableDeferred<String?>()
            val deferred = viewModelScope.async {
                try {
                    val venueResult = venueService.fetchVenue()
                    val enrollmentResult: Result<MasterSecret>
                    // A failed fetch skips waiting for the id and wraps the enrollment
                    // repository's current state in EnrollmentRequired.
                    if (venueResult.isFailure) {
                        enrollmentResult = Result.failure(
                            EnrollmentRequired(enrollmentRepository.readOnlyState.value)
                        )
                    } else {
                        // Suspends until the outer coroutine completes the deferred; a null id
                        // yields a ChallengeFailure instead of an enroll call.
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
                    // Rethrown so that cancelling viewModelScope still cancels this job instead of
                    // turning the cancellation into a failure pair.
                    throw e
                } catch (e: Exception) {
                    Log.w("VenueSetupViewModel", "Provisioning job threw: simpleClass=${e::class.simpleName}")
                    // Any other exception becomes a null first slot and a ChallengeFailure, so
                    // awaiting returns a pair instead of throwing; only the class name is logged.
                    Pair(null, Result.failure<MasterSecret>(ChallengeFailure(e)))
                }
            }

            val venueResult = context.q()
            // Completing with null (a failed Result, or a missing tenantInfo, venue or id) still
            // unblocks the job, which then takes its null-id branch.
            completableVenueResult.complete(venueResult.getOrNull()?.tenantInfo?.venue?.id)

            // When already provisioned, the provisioning job is not waited for
            val results = if (alreadyProvisioned) {
                // Uses the job's pair only if it has already finished; otherwise both results are
                // published as null while the job keeps running unobserved.
                if (deferred.isCompleted) {
                    deferred.getCompleted()
                } else {
                    Pair(null, null)
                }
            } else {
                deferred.await()
            }

            // first is the fetchVenue Result, stored as enrollmentResult; second is the enrollment
            // Result, stored as masterSecretResult.
            val venue = results.first
            val enrollment = results.second

            val firstError = venueResult.exceptionOrNull()
            // Only the outer Result decides SUCCESS or ERROR; a failed fetch or enrollment is
            // carried in the result fields.
            if (firstError == null) {
                _uiState.value = _uiState.value.copy(
                    state = VenueSetupState.SUCCESS,
                    errorMessage = null,
                    venueData = venueResult.getOrNull(),
                    enrollmentResult = venue,
                    masterSecretResult = enrollment,
                )
            } else {
                // venueData is left as it was, so a failed retry keeps the venue from an earlier
                // success; errorMessage is null when the exception has no message.
                _uiState.value = _uiState.value.copy(
                    state = VenueSetupState.ERROR,
                    errorMessage = firstError.message,
                    enrollmentResult = venue,
                    masterSecretResult = enrollment,
                )
            }
        }
    }
}
