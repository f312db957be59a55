package app.sync

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.dispatch2.ReferenceDispatcher
import credentials.CredentialsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import qrpayment.FailedStatus
import qrpayment.InvalidChecksumReason
import app.serialization.SerializerHolder

public class SyncViewModel(
    internal val parser: SerializerHolder,
    internal val store: CredentialsStore,
    internal val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Holds InvalidChecksumReason until a job writes a result; typed Any, so collectors must check
     * the concrete type.
     */
    internal val mutableState = MutableStateFlow<Any>(InvalidChecksumReason.INSTANCE)
    public val state: StateFlow<Any> = mutableState.asStateFlow()

    /**
     * A code read by the scanner: ReferenceDispatcher case 0 (the bound reference to this member)
     * parses and checks it, then stores the credentials through [ParseAndStoreJob].
     */
    fun onQrScanned(contents: String) {
        ReferenceDispatcher(1, this, SyncViewModel::class.java, "onQrScanned", "onQrScanned(Ljava/lang/String;)V", 0, 0)
            .invoke(contents)
    }

    /** The failure has been shown: only a FailedStatus goes back to idle (as ActionDispatcher2 kind 0). */
    fun consumeError() {
        if (mutableState.value is FailedStatus) {
            mutableState.value = InvalidChecksumReason.INSTANCE
        }
    }
}
