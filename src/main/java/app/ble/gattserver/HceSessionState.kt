package app.ble.gattserver

import app.wallet.model.AdvertiserPhase

/**
 * The state HceSessionManager publishes for the BLE/HCE payment: idle, preparing (with the
 * advertiser phase) or failed.
 */
sealed class HceSessionState {
    /** No session is running. */
    object Idle : HceSessionState() {
        override fun toString(): String = "Idle"
    }

    /** A session is being set up; [phase] says how far. */
    data class Preparing(val phase: AdvertiserPhase) : HceSessionState()

    /** The session could not be started or ended with [error]. */
    data class Failed(val error: Throwable) : HceSessionState()
}
