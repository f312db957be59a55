package app.sync

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import credentials.CredentialsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import qrpayment.InvalidChecksumReason
import app.serialization.SerializerHolder

public class SyncViewModel(
    private val parser: SerializerHolder,
    internal val store: CredentialsStore,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * Holds InvalidChecksumReason until a job writes a result; typed Any, so collectors must check
     * the concrete type.
     */
    internal val mutableState = MutableStateFlow<Any>(InvalidChecksumReason.INSTANCE)
    public val state: StateFlow<Any> = mutableState.asStateFlow()
}
