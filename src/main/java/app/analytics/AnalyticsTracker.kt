/*
 * Sends typed analytics events to Firebase Analytics. The event's own name becomes the Firebase
 * event name, and its parameters come from a type-to-Bundle mapping kept in one private extension.
 * Events that carry data are matched with `is` and copy their fields into string parameters.
 * Events without data are matched by equality against single constants, mostly imported from
 * UiEventType, and get an empty Bundle. Several branches ignore the event's fields and write fixed
 * values, so the parameters sent for those events never change. Any event that no branch matches
 * is still logged, by name only.
 */
package app.analytics

import android.os.Bundle
import app.analytics.UiEventType.AUTH_BOOTSTRAP_QR_SCANNED
import app.analytics.UiEventType.CHARGE_AMOUNT_CLEARED
import app.analytics.UiEventType.CHARGE_CART_CLEARED
import app.analytics.UiEventType.CHARGE_HANDOFF_BLOCKED
import app.analytics.UiEventType.CHARGE_HANDOFF_IGNORED
import app.analytics.UiEventType.CHARGE_HANDOFF_TO_PAYMENT
import app.analytics.UiEventType.MASTER_SECRET_ATTESTATION_REPLAYED_RECOVERED
import app.analytics.UiEventType.MASTER_SECRET_LOAD_STARTED
import app.analytics.UiEventType.PAYMENT_ENTRY_GATE_DENIED
import app.analytics.UiEventType.PRELOAD_CONFIRMED
import app.analytics.UiEventType.PRELOAD_ENTERED
import app.analytics.UiEventType.PRELOAD_TAP_STARTED
import app.analytics.UiEventType.TRANSACTION_DETAIL_OPENED
import app.analytics.UiEventType.TRANSACTION_FILTER_CLEARED
import app.analytics.UiEventType.TRANSACTION_LIST_OPENED
import app.analytics.UiEventType.WRISTBAND_TAP_DETECTED
import app.analytics.UiEventType.ADD_TO_CART as CATALOG_ADD_TO_CART
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Thin wrapper around [FirebaseAnalytics] that accepts typed [AnalyticsEvent] values and
 * maps them to string-keyed Bundle parameters. Every logEvent() call is wrapped in [runCatching]
 * so an analytics failure can never crash the app.
 *
 * extras keys use `snake_case`; enum values are either `name.lowercase()` or the enum's wire value.
 */
class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
) {
    /**
     * Builds the parameters and sends the event in one step, with nothing returned to the caller.
     * A failed send is neither retried nor reported, so callers cannot tell whether the event was
     * recorded.
     */
    fun logEvent(event: AnalyticsEvent) {
        runCatching {
            // toBundle() runs inside the runCatching block, so an exception thrown while building
            // the parameters also drops the event silently, not only a failure inside Firebase.
            firebaseAnalytics.logEvent(event.name, event.toBundle())
        }
    }

    /**
     * Branches are checked from top to bottom and the first match wins. `is` branches match a
     * class and can read its fields; bare names such as MASTER_SECRET_LOAD_STARTED match one value
     * by equality. Every parameter is written with putString, so downstream reports always receive
     * strings, never numbers.
     */
    private fun AnalyticsEvent.toBundle(): Bundle = when (this) {
        is LoginAttempted -> Bundle().apply {
            // The trigger is a fixed constant, not read from the event, so every LoginAttempted
            // reports the manual wire value.
            putString("trigger", LoginTrigger.MANUAL.value())
        }
        is LoginSucceeded -> Bundle().apply {
            putString("latency_bucket", latencyBucket.value())
        }
        is LoginFailed -> Bundle().apply {
            // Here error_kind is the enum name lowercased, for example an entry named TIMEOUT
            // becomes "timeout". WristbandOpFailed and FetchFailed instead write the enum's
            // value(), so the same key carries different string formats depending on the event.
            putString("error_kind", errorKind.name.lowercase())
            // No HTTP status on this event; always NONE.
            putString("http_status_bucket", HttpStatusBucket.NONE.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is BiometricUnavailable -> Bundle().apply {
            putString("error_kind", errorKind.name.lowercase())
        }
        is TokenRefreshRun -> Bundle().apply {
            // result is written as a lowercased enum name, while trigger and the bucket fields use
            // value(). A new field must follow the format its key already uses elsewhere.
            putString("result", result.name.lowercase())
            putString("trigger", trigger.value())
            // When errorKind is null, the error_kind key is left out of the Bundle entirely
            // instead of holding an empty value. Reports must treat a missing key as "no error".
            errorKind?.let { putString("error_kind", it.name.lowercase()) }
            // httpStatusBucket comes from the event here, whereas LoginFailed,
            // MasterSecretLoadFailed and FetchFailed always send NONE.
            putString("http_status_bucket", httpStatusBucket.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is SessionExpiredSurfaced -> Bundle().apply {
            // Reuse the wire-value string from LoginTrigger.
            putString("trigger", LoginTrigger.REACTIVE_401.value())
        }
        // Matched by equality, so only this exact constant reaches this branch, and it is sent
        // with no parameters.
        AUTH_BOOTSTRAP_QR_SCANNED -> Bundle()
        is BootstrapClientCredentialsExchanged -> Bundle().apply {
            putString("result", result.name.lowercase())
            errorKind?.let { putString("error_kind", it.name.lowercase()) }
            putString("http_status_bucket", httpStatusBucket.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is Logout -> Bundle().apply {
            putString("trigger", trigger.value())
        }
        // Empty-extras events (no payload).
        MASTER_SECRET_LOAD_STARTED -> Bundle()
        is MasterSecretLoadSucceeded -> Bundle().apply {
            putString("latency_bucket", latencyBucket.value())
        }
        is MasterSecretLoadFailed -> Bundle().apply {
            // No HTTP status on this event; always NONE.
            putString("error_kind", errorKind.name.lowercase())
            putString("http_status_bucket", HttpStatusBucket.NONE.value())
            putString("latency_bucket", latencyBucket.value())
        }
        // These two names are matched by equality without `is` or an import alias, so each acts as
        // a single value and is logged with an empty Bundle.
        MasterSecretLazyMintStarted -> Bundle()
        MasterSecretLazyMintBackgrounded -> Bundle()
        // No payload.
        PAYMENT_ENTRY_GATE_DENIED -> Bundle()
        MASTER_SECRET_ATTESTATION_REPLAYED_RECOVERED -> Bundle()
        is SecurityAttestationInvalid -> Bundle().apply {
            // Literal strings are used here and in SecurityAttestationReplayed, rather than
            // ErrorCode values, so changing an ErrorCode wire value does not change these two
            // parameters.
            putString("error_kind", "attestation_invalid")
        }
        is SecurityAttestationReplayed -> Bundle().apply {
            putString("error_kind", "attestation_replayed")
        }
        is SecurityMasterSecretMissingAtPayment -> Bundle().apply {
            // The ErrorCode wire value is taken through value(), which keeps this parameter the
            // same as any other place that reports ErrorCode.MASTER_SECRET_MISSING.
            putString("error_kind", ErrorCode.MASTER_SECRET_MISSING.value())
        }
        is WristbandOpSucceeded -> Bundle().apply {
            putString("op", op.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is WristbandOpFailed -> Bundle().apply {
            putString("op", op.value())
            putString("error_kind", errorKind.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is WristbandBlockedCardSeen -> Bundle().apply {
            // The same error_kind is sent for SecurityBlockedWristbandAttempted, so only the event
            // name tells these two blocked-card events apart.
            putString("error_kind", ErrorCode.CARD_BLOCKED_REASON_OTHER.value())
        }
        is SecurityMacMismatch -> Bundle().apply {
            putString("error_kind", ErrorCode.MAC_MISMATCH.value())
        }
        is SecurityKsnReplay -> Bundle().apply {
            putString("error_kind", ErrorCode.KSN_REPLAY.value())
        }
        is SecurityIpekDerivationFailed -> Bundle().apply {
            putString("error_kind", ErrorCode.IPEK_DERIVATION_FAILED.value())
        }
        is SecurityBlockedWristbandAttempted -> Bundle().apply {
            putString("error_kind", ErrorCode.CARD_BLOCKED_REASON_OTHER.value())
        }
        // Equality match on an imported constant; the tap itself carries no parameters.
        WRISTBAND_TAP_DETECTED -> Bundle()
        is AmountConfirmed -> Bundle().apply {
            // ProductAdded writes the same "mode" key, and both use the lowercased enum name.
            putString("mode", mode.name.lowercase())
        }
        CHARGE_AMOUNT_CLEARED -> Bundle()
        is ProductAdded -> Bundle().apply {
            putString("mode", mode.name.lowercase())
        }
        CHARGE_CART_CLEARED -> Bundle()
        is SheetDetentChanged -> Bundle().apply {
            // detent is written as its lowercased enum name.
            putString("detent", detent.name.lowercase())
        }
        CHARGE_HANDOFF_TO_PAYMENT -> Bundle()
        CHARGE_HANDOFF_BLOCKED -> Bundle()
        CHARGE_HANDOFF_IGNORED -> Bundle()
        TRANSACTION_LIST_OPENED -> Bundle()
        is TransactionFilterApplied -> Bundle().apply {
            // Only the filter's lowercased name is sent; when the filter is cleared, the separate
            // TRANSACTION_FILTER_CLEARED event is logged instead.
            putString("filter", filter.name.lowercase())
        }
        TRANSACTION_FILTER_CLEARED -> Bundle()
        is TransactionManualSyncTapped -> Bundle().apply {
            // Reuse the wire-value string from LoginTrigger.
            putString("trigger", LoginTrigger.MANUAL.value())
        }
        TRANSACTION_DETAIL_OPENED -> Bundle()
        is TransactionRetryTapped -> Bundle().apply {
            // Reuse the wire-value string from LoginTrigger.
            putString("trigger", LoginTrigger.RETRY_DETAIL.value())
        }
        is TransactionRetryResolved -> Bundle().apply {
            putString("result", result.name.lowercase())
        }
        // Empty extras.
        PRELOAD_ENTERED -> Bundle()
        is FetchSucceeded -> Bundle().apply {
            putString("latency_bucket", latencyBucket.value())
        }
        is FetchFailed -> Bundle().apply {
            // error_kind uses the enum's wire value.
            putString("error_kind", errorKind.value())
            // The HTTP status bucket is fixed to NONE whatever caused the failure, while latency
            // comes from the event.
            putString("http_status_bucket", HttpStatusBucket.NONE.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is SearchPerformed -> Bundle().apply {
            putString("query_length_bucket", queryLengthBucket.value())
            putString("result_count_bucket", resultCountBucket.value())
        }
        // Empty extras.
        CATALOG_ADD_TO_CART -> Bundle()
        is AddToCartRejected -> Bundle().apply {
            putString("error_kind", errorKind.name.lowercase())
        }
        is BarcodeLookup -> Bundle().apply {
            putString("result", result.name.lowercase())
        }
        is RunStarted -> Bundle().apply {
            putString("trigger", trigger.value())
            putString("count_bucket", countBucket.value())
        }
        is SyncRunCompleted -> Bundle().apply {
            putString("synced_count_bucket", syncedCountBucket.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is SyncRunFailed -> Bundle().apply {
            putString("error_kind", errorKind.name.lowercase())
            putString("http_status_bucket", httpStatusBucket.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is Sync207Disposition -> Bundle().apply {
            // The 207 disposition is sent as its lowercased enum name.
            putString("disposition", disposition.name.lowercase())
            // error_kind only when present.
            errorKind?.let { putString("error_kind", it.name.lowercase()) }
        }
        is SyncRowStateTransition -> Bundle().apply {
            putString("transition", transition.name.lowercase())
        }
        // Empty extras.
        UiEventType.SYNC_NETWORK_RECOVERY_DEBOUNCED -> Bundle()
        // Empty extras.
        PRELOAD_CONFIRMED -> Bundle()
        // Empty extras.
        PRELOAD_TAP_STARTED -> Bundle()
        is BalanceFetched -> Bundle().apply {
            putString("result", result.name.lowercase())
            errorKind?.let { putString("error_kind", it.name.lowercase()) }
            putString("http_status_bucket", httpStatusBucket.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is PreloadPlanComputed -> Bundle().apply {
            // outcome is written as its lowercased enum name and is the only parameter of this
            // event.
            putString("outcome", outcome.name.lowercase())
        }
        // Empty extras.
        UiEventType.FETCH_STARTED -> Bundle()
        is PreloadCancelled -> Bundle().apply {
            putString("reason", reason.name.lowercase())
        }
        is PreloadMaterialized -> Bundle().apply {
            // Only the bucketed token count is sent, not an exact number.
            putString("token_count_bucket", tokenCountBucket.value())
        }
        is PreloadFailed -> Bundle().apply {
            putString("error_kind", errorKind.name.lowercase())
        }
        is SecurityPreloadReconcileRequired -> Bundle().apply {
            // Literal error_kind, with no enum behind it.
            putString("error_kind", "reconcile_required")
        }
        is EnrollmentAttempted -> Bundle().apply {
            // trigger uses value(), like TokenRefreshRun, RunStarted and Logout.
            putString("trigger", trigger.value())
        }
        is KeystoreGenerated -> Bundle().apply {
            // The wire value is the lowercased name.
            putString("security_level", securityLevel.name.lowercase())
        }
        is EnrollmentSucceeded -> Bundle().apply {
            putString("latency_bucket", latencyBucket.value())
        }
        is EnrollmentFailed -> Bundle().apply {
            putString("error_kind", errorKind.name.lowercase())
            putString("http_status_bucket", httpStatusBucket.value())
            putString("latency_bucket", latencyBucket.value())
        }
        is SecurityEnrollmentTerminalMismatch -> Bundle().apply {
            // The mismatch detail is reduced to the lowercased enum name, with no HTTP or latency
            // buckets.
            putString("error_kind", errorKind.name.lowercase())
        }
        // Exhaustive over the sealed type: a new AnalyticsEvent variant fails compilation here.
        // AnalyticsEvent is a plain Java interface in this build, so the remaining events are
        // logged with no extras.
        else -> Bundle()
    }
}
