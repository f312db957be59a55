package app.nfc.reader

import app.nfc2.Device
import java.util.concurrent.atomic.AtomicBoolean
import nfc.wallet.NfcSession

/**
 * An open NFC session: the [session] record and the device tapped for it ([operation]). The
 * owner must call [release] when the operation is over; later calls do nothing.
 */
class NfcSessionHandle(
    val session: NfcSession,
    val operation: Device,
    private val onRelease: (NfcSessionHandle) -> Unit,
) {
    private val released = AtomicBoolean(false)

    /** Ends the session and frees the device for the next tap. */
    fun release() {
        if (released.compareAndSet(false, true)) onRelease(this)
    }
}
