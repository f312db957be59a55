/*
 * Registers a scanned wristband with the backend for the venue in the local cache, then saves the
 * result and moves the view model's uiState to success or a failure state. The order is: publish
 * LoadingState, read the venue id, call the registrar, and on success save the wristband mapping
 * and then the snapshot. A missing venue or a failed mapping save ends in RegistrationFailedState
 * before the later steps run. Backend failures are mapped by exception type to a state and a
 * message. Each path also logs, sends a report to Crashlytics, and may clear
 * viewModel.registrationJob.
 */
package app.registration3

import android.util.Log
import app.nfc.error.ApduException
import app.nfc.error.CardException
import app.nfc.error.ProtocolException
import app.nfc.error.ResponseException
import app.nfc.error.StatusException
import app.nfc.error.TransportException
import app.R
import app.errors.ErrorSite
import app.ui2.toInstrumentErrorCode
import app.wallet.model.WalletCryptoSnapshot
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

// Records a non-fatal error in Crashlytics; failures of the reporting itself are ignored.
private fun reportRegistrationError(error: Throwable, site: ErrorSite) {
    // The catch takes any throwable from getInstance or from recording, so reporting can never
    // break the registration flow.
    try {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // The key is set before recordException so that it goes with this report.
        crashlytics.setCustomKey("where", "REGISTRATION")
        crashlytics.recordException(error)
    } catch (ignored: Throwable) {
    }
}

/**
 * phone may be null and is passed to the registrar as it is; repository is used only by
 * saveSnapshot after the mapping has been saved.
 */
internal suspend fun registerWristband(
    viewModel: RegistrationViewModel,
    cardUid: String,
    name: String,
    email: String,
    phone: String?,
    repository: WalletCryptoSnapshot?
) {
    // Only the first 8 characters of the card UID are logged.
    Log.d(
        "RegistrationViewModel",
        "Registering wristband in backend: nfcDeviceId=${cardUid.take(8)}..."
    )

    var current: RegistrationUiState
    // This is a compare-and-set loop: it rereads uiState and retries until no other update has
    // come in between the read and the write. Each loop in this function works the same way, so
    // fields changed elsewhere are not overwritten.
    do {
        current = viewModel.uiState.value
    } while (!viewModel.uiState.compareAndSet(
            current,
            current.copy(state = LoadingState, error = null)
        )
    )

    // runCatching turns a failed lookup into null, so a thrown lookup is handled the same way as a
    // missing venue.
    val venueId = runCatching {
        viewModel.venueRepository.lookup()?.tenantInfo?.venue?.id
    }.getOrNull()

    // A null or blank venue id stops the flow before any backend call.
    if (venueId.isNullOrBlank()) {
        Log.e(
            "RegistrationViewModel",
            "Cannot register wristband: no active venue in local cache"
        )

        // What gets reported is a new IllegalStateException that describes the condition, not a
        // caught error.
        reportRegistrationError(
            error = IllegalStateException("registerWristband: no active venue in local cache"),
            site = ErrorSite.MASTER_SECRET
        )

        do {
            current = viewModel.uiState.value
        } while (!viewModel.uiState.compareAndSet(
                current,
                current.copy(
                    state = RegistrationFailedState,
                    error = viewModel.context.getString(R.string.registration_method_cold)
                )
            )
        )

        // Returning here skips registration, so registrationJob is not cleared on this path.
        return
    }

    // register returns a Result, and fold chooses the success or the failure branch.
    val result = viewModel.registrar.register(
        cardUid = cardUid,
        email = email,
        userName = name,
        phone = phone,
        venueId = venueId
    )

    result.fold(
        onSuccess = { registrationResult ->
            Log.d(
                "RegistrationViewModel",
                "Wristband registered successfully: consumerId=${registrationResult.consumerId}"
            )

            val persisted = try {
                // Any throwable from this save, except cancellation, sets persisted to false.
                viewModel.saveWristbandMapping(cardUid, registrationResult)
                true
            } catch (e: CancellationException) {
                // The job is cleared and the cancellation is rethrown, so coroutine cancellation
                // still spreads and is not reported as a failed save.
                viewModel.registrationJob = null
                throw e
            } catch (e: Throwable) {
                false
            }

            if (!persisted) {
                // The log and the report carry a fixed class label, not the exception's own type
                // or message.
                val errorClassName = "room_persist"
                Log.e(
                    "RegistrationViewModel",
                    "Failed to persist wristband mapping: errorClass=$errorClassName"
                )

                reportRegistrationError(
                    error = IllegalStateException(
                        "Wristband mapping persist failed: errorClass=$errorClassName"
                    ),
                    site = ErrorSite.MASTER_SECRET
                )

                // The job is cleared before the failure is published.
                viewModel.registrationJob = null
                do {
                    current = viewModel.uiState.value
                } while (!viewModel.uiState.compareAndSet(
                        current,
                        current.copy(
                            state = RegistrationFailedState,
                            error = viewModel.context.getString(R.string.registration_method_cold)
                        )
                    )
                )
                // Returning here skips saveSnapshot and the success state, even though the backend
                // registration itself succeeded.
                return
            }

            viewModel.saveSnapshot(
                cardUid,
                registrationResult.consumerId,
                name,
                email,
                repository
            )

            viewModel.registrationJob = null
            do {
                // The success state carries the consumerId that the backend returned, which may be
                // null.
                current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(
                    current,
                    current.copy(
                        state = RegistrationSuccess(
                            cardUid = cardUid,
                            name = name,
                            email = email,
                            consumerId = registrationResult.consumerId
                        ),
                        error = null
                    )
                )
            )
        },
        onFailure = { throwable ->
            val cardError = throwable as? CardException
            val httpCode = cardError?.code
            val errorClassName =
                cardError?.let { toInstrumentErrorCode(it) }?.name?.lowercase() ?: "unknown"

            Log.e(
                "RegistrationViewModel",
                "Failed to register wristband in backend: errorClass=$errorClassName, httpCode=$httpCode"
            )

            reportRegistrationError(
                error = IllegalStateException(
                    "Failed to register wristband in backend: errorClass=$errorClassName, httpCode=$httpCode"
                ),
                site = ErrorSite.MASTER_SECRET
            )

            val (registrationState, message) = when (throwable) {
                is ResponseException -> Pair(
                    DefaultSelection,
                    viewModel.context.getString(
                        R.string.registration_server_error,
                        throwable.label?.takeIf { it.isNotBlank() }
                            ?: viewModel.context.getString(R.string.registration_status_generic)
                    )
                )

                is StatusException -> NameErrorState to viewModel.context.getString(
                    R.string.registration_rejected
                )

                is ApduException -> PhoneErrorState to viewModel.context.getString(
                    R.string.registration_cache_hot
                )

                is ProtocolException -> RegistrationFailedState to (throwable.message?.takeIf {
                    // If a ProtocolException has a null or blank message, the generic
                    // registration_method_cold text is used in its place.
                    it.isNotBlank()
                } ?: viewModel.context.getString(R.string.registration_method_cold))

                is TransportException -> RegistrationFailedState to viewModel.context.getString(
                    R.string.registration_method_cold
                )

                else -> RegistrationFailedState to viewModel.context.getString(
                    R.string.registration_method_cold
                )
            }

            if (registrationState != RegistrationFailedState) {
                // This is reached only for ResponseException (DefaultSelection), StatusException
                // (NameErrorState) and ApduException (PhoneErrorState). ProtocolException,
                // TransportException and any other throwable leave registrationJob as it is.
                viewModel.registrationJob = null
            }

            do {
                // For example, a ResponseException with a blank label publishes DefaultSelection,
                // with the registration_status_generic text placed into registration_server_error.
                // A throwable that is not a CardException was logged as "unknown" with a null
                // httpCode.
                current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(
                    current,
                    current.copy(state = registrationState, error = message)
                )
            )
        }
    )
}
