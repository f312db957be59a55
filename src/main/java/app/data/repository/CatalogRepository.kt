package app.data.repository

import android.util.Log
import app.catalog.local.CatalogLocalDataSource
import app.cart2.Product
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

class DefaultCatalogRepository(
    internal val localDataSource: CatalogLocalDataSource,
) {

    /**
     * Returns the first product whose barcode matches exactly. Null can mean no match, an empty
     * catalog or a failed read, and callers cannot tell these apart.
     */
    suspend fun findProductByBarcode(barcode: String): Product? = try {
        localDataSource.getProducts().find { it.barcode == barcode }
    } catch (e: CancellationException) {
        // Never swallow coroutine cancellation — rethrow so the
        // structured-concurrency machinery sees the cancel and cleans
        // up the scope. Swallowing here would leave the parent scope
        // believing the child finished normally.
        throw e
    } catch (e: Exception) {
        // A local read failed. Log + report (reporting is best-effort),
        // then swallow so the caller still sees `null`.
        Log.e("DefaultCatalogRepository", "Error finding product by barcode: errorClass=room_read")
        // The report carries a fixed message rather than the caught exception, so the original
        // type and stack are not sent.
        val error = IllegalStateException("Catalog findProductByBarcode failed: errorClass=room_read")
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("where", "PAYMENT")
            crashlytics.recordException(error)
        } catch (t: Throwable) {
            // Reporting must never break the lookup.
        }
        null
    }
}
