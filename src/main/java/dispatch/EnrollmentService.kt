package dispatch

import app.analytics.AnalyticsTracker
import app.analytics.UiEventType
import app.enrollment.Enrolled
import app.secret.MasterSecretRepo
import app.secret.VenueFetchJob
import attestation.challenge.EnrollmentRequired
import attestation.challenge.MasterSecretRecord
import attestation.challenge.NonceReplayedException
import enrollment.TerminalEnrollmentRepo

/**
 * Provisions the venue master secret of an enrolled terminal (the terminal validator the DI graph
 * builds from the enrollment repository, the master-secret repository and the analytics tracker).
 */
class EnrollmentService(
    private val enrollmentRepository: TerminalEnrollmentRepo,
    private val masterSecretRepository: MasterSecretRepo,
    private val analyticsTracker: AnalyticsTracker,
) {

    /**
     * Loads the master secret of [venueId]: from the memory cache or the local store unless
     * [forceRefresh], else from the backend with an attestation challenge signed by the enrolled
     * key. Fails with [EnrollmentRequired] while the terminal is not enrolled. A challenge whose
     * nonce the backend reports as replayed is tried once more with a fresh nonce; a recovery is
     * logged.
     */
    suspend fun enroll(venueId: String, forceRefresh: Boolean): Result<MasterSecretRecord> {
        val enrollmentState = enrollmentRepository.readOnlyState.value
        if (enrollmentState !is Enrolled) {
            return Result.failure(EnrollmentRequired(enrollmentState))
        }
        val result = VenueFetchJob(masterSecretRepository, venueId, forceRefresh).run()
        if (result.exceptionOrNull() !is NonceReplayedException) return result
        // The retry always goes to the backend: the first attempt found nothing usable locally or
        // was forced.
        val retry = VenueFetchJob(masterSecretRepository, venueId, true).run()
        if (retry.isSuccess) {
            analyticsTracker.logEvent(UiEventType.MASTER_SECRET_ATTESTATION_REPLAYED_RECOVERED)
        }
        return retry
    }
}
