/*
 * Enrolls a device key for a terminal with a remote attestation service, caching the outcome
 * locally and publishing progress as an EnrollState flow. enroll and reEnroll run enrollLocked
 * under one mutex. enrollLocked checks the stored app credentials against the token's terminal id,
 * prepares a staged or new keystore key, and posts its hash, security level and certificate chain
 * with retries. Success persists an EnrollmentSnapshot and updates the state. Every failure goes
 * through reportFailure, which sets the error state, logs analytics and, depending on the error,
 * first discards the key and local state.
 */
package enrollment

import android.util.Log
import app.analytics.AnalyticsTracker
import app.analytics.EnrollmentErrorKind
import app.analytics.EnrollmentFailed
import app.analytics.EnrollmentSucceeded
import app.analytics.ErrorReporter
import app.analytics.EventParamKey
import app.analytics.LatencyTimer
import app.analytics.SecurityEnrollmentTerminalMismatch
import app.attestation.AttestationEnroller
import app.attestation.EnrollmentStore
import app.auth.AuthRepository
import app.enrollment.AttestationChainRejectedException
import app.enrollment.AuthTokenRejectedException
import app.enrollment.BackendUnavailableException
import app.enrollment.BootstrapApiKeyMissingException
import app.enrollment.BootstrapCredentialRejectedException
import app.enrollment.BootstrapTerminalMismatch
import app.enrollment.EnrollmentError
import app.enrollment.EnrollmentSnapshot
import app.enrollment.EnrollState
import app.enrollment.EmptyBody
import app.enrollment.EmptyRequest
import app.enrollment.EmptyResponse
import app.enrollment.ServerException
import app.enrollment.KeyHashRejectedException
import app.enrollment.KeystoreUnavailable
import app.enrollment.LocalPersistenceFailed
import app.enrollment.MalformedJsonRejectedException
import app.enrollment.NetworkFailure
import app.enrollment.OversizedPayloadRejectedException
import app.enrollment.RateLimited
import app.enrollment.SecurityLevelRejectedException
import app.enrollment.ServerRejected
import app.enrollment.SubjectIdMissingException
import app.enrollment.SubjectTypeNotPermittedException
import app.enrollment.TerminalBoundToOtherKeyException
import app.enrollment.UnknownFailure
import app.errors.ErrorSite
import app.analytics.httpStatusBucket
import app.ui.wallet.toModel
import app.auth.AuthException.MissingCredentials as AppCredentialsMissingException
import app.auth.AuthException.Unauthorized as AppCredentialsRejectedException
import app.auth.AuthException as AppTokenException
import app.auth.AuthException.NetworkError as AppTokenNetworkException
import app.auth.AuthException.UnexpectedError as AppTokenUnknownException
import credentials.CredentialsStore
import keystore.KeyHandle
import keystore.KeyHandleFactory
import android.util.Base64
import provisioning.dto.EnrollKeyRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.Clock
import java.time.Instant
import kotlin.random.Random

private const val TAG = "TerminalEnrollmentRepo"

class TerminalEnrollmentRepo(
    private val keystore: KeyHandleFactory,
    private val remote: AttestationEnroller,
    internal val local: EnrollmentStore,
    private val appTokenProvider: AuthRepository,
    private val appCredentialsStore: CredentialsStore,
    private val clock: Clock,
    private val aliasGenerator: () -> String,
    private val initScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    internal val analyticsTracker: AnalyticsTracker,
    private val recordSecurityIncident: ErrorReporter,
) {

    /**
     * Serializes enroll and reEnroll, so two enrollments never stage or delete keys at the same
     * time; both call enrollLocked only while holding it.
     */
    internal val mutex = Mutex()
    /**
     * Starts at EmptyBody, moves to EmptyRequest while an enrollment runs, then to a snapshot
     * model on success or EnrollmentError on failure.
     */
    internal val state = MutableStateFlow<EnrollState>(EmptyBody.instance)

    val readOnlyState: StateFlow<EnrollState> = state.asStateFlow()

    init {
        // Launched as soon as the repository is built, in initScope rather than on dispatcher, so
        // it may run alongside the first enroll call.
        initScope.launch { SyncJob(this@TerminalEnrollmentRepo).run() }
    }

    /**
     * Switches to the dispatcher first, then waits for the mutex; latency is timed from when the
     * lock is taken.
     */
    suspend fun enroll(): Result<EnrollmentSnapshot> = withContext(dispatcher) {
        mutex.withLock { enrollLocked(LatencyTimer()) }
    }

    /**
     * The venue setup's enrollment (VenueSyncJob): the stored enrollment when there is one, else a
     * new one.
     */
    suspend fun fetchVenue(): Result<EnrollmentSnapshot> = withContext(dispatcher) {
        // Runs without taking the mutex here.
        VenueSyncJob(this@TerminalEnrollmentRepo).run()
    }

    suspend fun reEnroll(): Result<EnrollmentSnapshot> = withContext(dispatcher) {
        // Clearing local state and enrolling share one lock hold, so no other enrollment can run
        // between the two steps.
        mutex.withLock {
            clearLocalState()
            enrollLocked(LatencyTimer())
        }
    }

    internal suspend fun restoreEnrollment() {
        // Any read failure except cancellation leaves the state as it is.
        val snapshot = try {
            local.read()
        } catch (error: CancellationException) {
            // CancellationException is rethrown before the general Exception catch, here and
            // throughout, because swallowing it would stop coroutine cancellation.
            throw error
        } catch (error: Exception) {
            return
        }
        // Only replaces the initial state; an enrollment already in progress wins.
        state.compareAndSet(
            EmptyBody.instance,
            if (snapshot != null) snapshot.toModel() else EmptyResponse.instance,
        )
    }

    internal suspend fun enrollLocked(timer: LatencyTimer): Result<EnrollmentSnapshot> {
        // Marks the request as in flight before any check, so every early return below overwrites
        // this with an error state.
        state.value = EmptyRequest.instance

        val credentials = appCredentialsStore.loadApiCredentials()
            ?: return reportFailure(BootstrapApiKeyMissingException.bootstrapApiKeyMissing, timer)

        // The token itself is not needed here; failures to obtain it end the enrollment.
        try {
            // AuthException subtypes map to enrollment errors below; any other exception becomes
            // UnknownFailure.
            appTokenProvider.requestToken()
        } catch (error: CancellationException) {
            throw error
        } catch (error: AppTokenException) {
            // This when has no else branch, so it assumes the four cases cover every
            // AuthException.
            val enrollmentError = when (error) {
                is AppCredentialsMissingException -> BootstrapApiKeyMissingException.bootstrapApiKeyMissing
                is AppCredentialsRejectedException -> BootstrapCredentialRejectedException.bootstrapCredentialRejected
                is AppTokenNetworkException -> NetworkFailure(error)
                is AppTokenUnknownException -> UnknownFailure(error)
            }
            return reportFailure(enrollmentError, timer)
        } catch (error: Exception) {
            return reportFailure(UnknownFailure(error), timer)
        }

        // Read only after requestToken succeeds; a null or blank id fails before any key is
        // touched.
        val subjectId = appTokenProvider.terminalIdFlow.value
        if (subjectId.isNullOrBlank()) {
            return reportFailure(SubjectIdMissingException.subjectIdMissing, timer)
        }

        // The terminal id from stored credentials must equal the token's id, and a mismatch fails
        // before a key is made. reportFailure also records it as a security incident.
        if (subjectId != credentials.terminalId) {
            Log.w(TAG, "QR/JWT terminal id mismatch")
            return reportFailure(
                BootstrapTerminalMismatch(
                    qrTerminalId = credentials.terminalId,
                    jwtTerminalId = subjectId,
                ),
                timer,
            )
        }

        val (alias, keyHandle) = try {
            // ServerException subtypes from prepareKey, such as LocalPersistenceFailed, pass
            // through unchanged. Any other exception becomes KeystoreUnavailable, named by its
            // class; a blank simple name becomes "Throwable".
            prepareKey(credentials.terminalId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: ServerException) {
            return reportFailure(error, timer)
        } catch (error: Exception) {
            return reportFailure(
                KeystoreUnavailable(error.javaClass.simpleName.ifBlank { "Throwable" }),
                timer,
            )
        }

        val enrollResult = try {
            // Only exceptions thrown by the call land in the catch below; failures returned inside
            // a Result are handled after the retries.
            retryWithBackoff {
                remote.enroll(
                    credentials.terminalId,
                    EnrollKeyRequestDto(
                        attestedPubkeyHash = keyHandle.keyIdHash,
                        securityLevel = keyHandle.securityLevel.name.lowercase(),
                        attestationCertificateChain = keyHandle.certificateChain.map {
                            // NO_WRAP keeps each certificate's encoded bytes on a single Base64
                            // line.
                            Base64.encodeToString(it.encoded, Base64.NO_WRAP)
                        },
                    ),
                )
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            return reportFailure(UnknownFailure(error), timer)
        }

        val failure = enrollResult.exceptionOrNull()
        if (failure != null) {
            // Failures that are not ServerException are wrapped as UnknownFailure, so the purge
            // decision and reportFailure always get a ServerException.
            val error = failure as? ServerException ?: UnknownFailure(failure)
            // Rejections of the key or binding discard the staged key; transient and local failures keep it.
            val purgeKey = when (error) {
                is KeyHashRejectedException,
                is SecurityLevelRejectedException,
                is AttestationChainRejectedException,
                is MalformedJsonRejectedException,
                is OversizedPayloadRejectedException,
                is AuthTokenRejectedException,
                is SubjectTypeNotPermittedException,
                is TerminalBoundToOtherKeyException,
                is RateLimited,
                is BootstrapCredentialRejectedException,
                is BootstrapTerminalMismatch -> true
                is ServerRejected -> error.status in 400..499
                is BackendUnavailableException,
                is NetworkFailure,
                is UnknownFailure,
                is LocalPersistenceFailed,
                is KeystoreUnavailable,
                is SubjectIdMissingException,
                is BootstrapApiKeyMissingException -> false
                // ServerException is a plain Java class here, not sealed: any other failure keeps
                // the key, like UnknownFailure.
                else -> false
            }
            if (!purgeKey) {
                return reportFailure(error, timer)
            }
            // The key is deleted before local state is cleared, so the next prepareKey finds no
            // usable staged key and generates a fresh one.
            deleteKey(alias)
            clearLocalState()
            return reportFailure(error, timer)
        }

        val response = enrollResult.getOrThrow()
        val enrolledAt = try {
            // The server accepted the key, but an enrolledAt that Instant.parse cannot read
            // (ISO-8601) is treated like a rejection: the key and local state are discarded.
            Instant.parse(response.enrolledAt)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            deleteKey(alias)
            clearLocalState()
            return reportFailure(UnknownFailure(error), timer)
        }

        // Compares the first 16 characters of the local hash with the server's prefix. A
        // difference is only logged, and the snapshot stores the server's value.
        val localPrefix = keyHandle.keyIdHash.substring(0, 16)
        val serverPrefix = response.keyIdHashPrefix
        if (serverPrefix != localPrefix) {
            Log.w(TAG, "Server key_id_hash_prefix diverges from local computation")
        }
        val snapshot = EnrollmentSnapshot(
            keyAlias = alias,
            enrolledAt = enrolledAt,
            securityLevel = keyHandle.securityLevel,
            keyIdHashPrefix = serverPrefix,
        )
        try {
            // A persist failure keeps the key and returns LocalPersistenceFailed, so the state
            // never shows success for a snapshot that was not stored.
            local.persist(snapshot)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w(TAG, "Local commit failed: " + error::class.simpleName)
            return reportFailure(LocalPersistenceFailed(error), timer)
        }
        // The state changes to success only after the snapshot is persisted.
        state.value = snapshot.toModel()
        analyticsTracker.logEvent(
            EnrollmentSucceeded(
                timer.currentLatencyBucket(),
            ),
        )
        clock.instant()
        return Result.success(snapshot)
    }

    /**
     * Swallows every failure except cancellation, so cleanup never replaces the error being
     * reported.
     */
    private suspend fun deleteKey(alias: String) {
        try {
            keystore.deleteKey(alias)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Best effort; a leftover key does not block enrollment.
        }
    }

    /**
     * Callers call this both after key failures and before re-enrolling; failures other than
     * cancellation are ignored.
     */
    private suspend fun clearLocalState() {
        try {
            local.clear()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Best effort; stale local state is overwritten by the next enrollment.
        }
    }

    // Reuses a staged key if it still exists in the keystore, otherwise generates and stages a new one.
    private suspend fun prepareKey(terminalId: String): Pair<String, KeyHandle> {
        // The terminal id's UTF-8 bytes become the challenge passed to key generation.
        val challenge = terminalId.toByteArray(Charsets.UTF_8)
        val stagedAlias = try {
            // A failed read of the staged alias stops enrollment as LocalPersistenceFailed rather
            // than generating a second key.
            local.readStagedAlias()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            throw LocalPersistenceFailed(error)
        }
        if (stagedAlias != null) {
            val staged = try {
                keystore.loadKey(stagedAlias)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                throw KeystoreUnavailable(
                    error::class.simpleName?.takeUnless { it.isBlank() } ?: "Throwable",
                )
            }
            // A staged alias whose key the keystore no longer returns has its local state cleared,
            // and the method falls through to generate a new key.
            if (staged != null) {
                return stagedAlias to staged
            }
            clearLocalState()
        }

        val alias = aliasGenerator()
        val keyHandle = try {
            // If generation fails, deleteKey removes anything left under the new alias and the
            // original exception is rethrown. enrollLocked then reports it as KeystoreUnavailable
            // unless it is already a ServerException.
            keystore.generateKey(alias, challenge)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            deleteKey(alias)
            throw error
        }
        try {
            // The alias is staged before any request is sent, so a key the server might bind can
            // be found and reused by a later call.
            local.stageAlias(alias)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Log.w(TAG, "Stage write failed; aborting enrollment without POST")
            // When staging fails, the fresh key is deleted, so no key exists that local state does
            // not record.
            deleteKey(alias)
            throw LocalPersistenceFailed(error)
        }
        return alias to keyHandle
    }

    private suspend fun <T : Any> retryWithBackoff(block: suspend () -> Result<T>): Result<T> {
        var lastError: Throwable? = null
        // Three attempts in total. Before attempt 1 the wait is 500 ms plus 0 to 250 ms of jitter;
        // before attempt 2 it is 2000 ms plus the same jitter.
        repeat(3) { attempt ->
            if (attempt > 0) {
                delay(Random.nextLong(251L) + attempt * attempt * 500L)
            }
            // Exceptions thrown by block are not caught here and end the retries at once.
            val result = block()
            if (result.isSuccess) return result
            val error = result.exceptionOrNull()
            if (error != null) {
                // Only transient failures are retried.
                if (error !is BackendUnavailableException && error !is NetworkFailure) {
                    // Non-transient failures return immediately without waiting; only
                    // BackendUnavailableException and NetworkFailure lead to another attempt.
                    return Result.failure(error)
                }
                lastError = error
            }
        }
        // After three transient failures, the last one is returned.
        return Result.failure(lastError ?: UnknownFailure(null))
    }

    /**
     * Generic in T, so any caller can return its result directly. This is the single exit for
     * every failure.
     */
    internal fun <T> reportFailure(
        enrollmentError: ServerException,
        timer: LatencyTimer,
    ): Result<T> {
        // Sets the error state first, even when the caller has already discarded the key.
        state.value = EnrollmentError(enrollmentError)
        val errorKind = when (enrollmentError) {
            is SubjectIdMissingException -> EnrollmentErrorKind.MISSING_TERMINAL_ID
            is BootstrapTerminalMismatch -> EnrollmentErrorKind.BOOTSTRAP_TERMINAL_MISMATCH
            is BootstrapApiKeyMissingException -> EnrollmentErrorKind.APP_CREDENTIALS_MISSING
            is BootstrapCredentialRejectedException -> EnrollmentErrorKind.APP_CREDENTIALS_INVALID
            is KeystoreUnavailable -> EnrollmentErrorKind.KEYSTORE_UNAVAILABLE
            is LocalPersistenceFailed -> EnrollmentErrorKind.LOCAL_PERSISTENCE_FAILED
            is KeyHashRejectedException -> EnrollmentErrorKind.INVALID_KEY_HASH
            is SecurityLevelRejectedException -> EnrollmentErrorKind.WRONG_SECURITY_LEVEL
            is AttestationChainRejectedException -> EnrollmentErrorKind.INVALID_CERT_CHAIN
            is MalformedJsonRejectedException -> EnrollmentErrorKind.INVALID_JSON
            is OversizedPayloadRejectedException -> EnrollmentErrorKind.PAYLOAD_TOO_LARGE
            is AuthTokenRejectedException -> EnrollmentErrorKind.UNAUTHENTICATED
            is SubjectTypeNotPermittedException -> EnrollmentErrorKind.FORBIDDEN_SUBJECT_TYPE
            is TerminalBoundToOtherKeyException -> EnrollmentErrorKind.TERMINAL_BINDING_MISMATCH
            is RateLimited -> EnrollmentErrorKind.RATE_LIMITED
            is BackendUnavailableException -> EnrollmentErrorKind.TEMPORARILY_UNAVAILABLE
            is ServerRejected -> EnrollmentErrorKind.SERVER_REJECTED
            is NetworkFailure -> EnrollmentErrorKind.NETWORK
            is UnknownFailure -> EnrollmentErrorKind.UNKNOWN
            // ServerException is a plain Java class here, not sealed.
            else -> EnrollmentErrorKind.UNKNOWN
        }
        // Only ServerRejected carries a status; every other error sends null to httpStatusBucket.
        val httpStatus = (enrollmentError as? ServerRejected)?.status
        analyticsTracker.logEvent(
            EnrollmentFailed(
                errorKind,
                httpStatusBucket(httpStatus),
                timer.currentLatencyBucket(),
            ),
        )
        // Terminal mismatches are additionally recorded as security incidents.
        if (enrollmentError is BootstrapTerminalMismatch) {
            // This report is sent in addition to the EnrollmentFailed event, and each mismatch
            // kind gets its own event kind and attribute value.
            recordSecurityIncident.recordError(
                event = SecurityEnrollmentTerminalMismatch(EnrollmentErrorKind.BOOTSTRAP_TERMINAL_MISMATCH),
                throwable = IllegalStateException("BootstrapTerminalMismatch"),
                site = ErrorSite.PROVISIONING,
                attrs = mapOf(EventParamKey.ERROR_KIND to "bootstrap_terminal_mismatch"),
            )
        } else if (enrollmentError is TerminalBoundToOtherKeyException) {
            recordSecurityIncident.recordError(
                event = SecurityEnrollmentTerminalMismatch(EnrollmentErrorKind.TERMINAL_BINDING_MISMATCH),
                throwable = IllegalStateException("TerminalBindingMismatch"),
                site = ErrorSite.PROVISIONING,
                attrs = mapOf(EventParamKey.ERROR_KIND to "terminal_binding_mismatch"),
            )
        }
        // Returns the same error that was published in the state and logged.
        return Result.failure(enrollmentError)
    }
}
