/*
 * Saves scanned credentials and reports the outcome through the view model's state:
 * EmptyPayloadReason on success, otherwise a FailedStatus naming the exception class.
 */
package app.sync

import java.util.concurrent.CancellationException
import qrpayment.ApiCredentials
import qrpayment.EmptyPayloadReason
import qrpayment.OtherQrPayloadException
import qrpayment.FailedStatus

internal class ParseAndStoreJob(
    private val viewModel: SyncViewModel,
    private val request: ApiCredentials,
) {
    suspend operator fun invoke() {
        try {
            viewModel.store.saveCredentials(request)
            viewModel.mutableState.value = EmptyPayloadReason.INSTANCE
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the job stops instead of being reported as a failure.
            if (throwable is CancellationException) throw throwable
            viewModel.mutableState.value =
                FailedStatus(OtherQrPayloadException(throwable::class.simpleName ?: "Unknown"))
        }
    }
}
