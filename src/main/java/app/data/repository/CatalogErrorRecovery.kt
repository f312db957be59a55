/*
 * Wraps reconnect calls on a flow owner and turns a catalog load failure into a logged,
 * Crashlytics-reported empty list emitted to the collector.
 */
package app.data.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import flow.FlowOwner as CardSnapshot
import flow.FlowOwner
import kotlinx.coroutines.flow.FlowCollector

internal object CatalogErrorRecovery {

    suspend inline fun refreshSnapshot(
        snapshot: CardSnapshot,
        forceRefresh: Boolean,
    ) = snapshot.reconnect(forceRefresh)

    suspend inline fun refreshOwner(owner: FlowOwner) {
        // Always reconnects without forcing, unlike refreshSnapshot, which passes the caller's
        // flag through; both take the same owner type.
        owner.reconnect(false)
    }

    suspend fun <T> FlowCollector<List<T>>.emitLoadError(
        error: Throwable,
    ) {
        Log.e("DefaultCatalogRepository", "Error loading products: errorClass=room_read")
        val failure = IllegalStateException("Catalog getProducts(filtered) failed: errorClass=room_read")
        // Reporting is best effort and must not break the empty fallback
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("where", "PAYMENT")
            crashlytics.recordException(failure)
        } catch (ignored: Throwable) {
        }
        // Runs after the reporting block whatever it throws, so collectors get an empty list
        // rather than the failure.
        emit(emptyList())
    }
}
