package nfc.wallet

import app.nfc.reader.NfcSessionHandle
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Opens the sessions card operations run in. A session is bound to the device tapped on the
 * reader ([tagHolder], published by NfcController): opening one waits until a device is present.
 * When the session is released its device is consumed, so the next operation waits for a new tap.
 */
class NfcSessionManager(private val tagHolder: TagHolder) {

    private val current = AtomicReference<NfcSession?>(null)

    /**
     * Records a session of [type] with its payload [data], waits for a tapped device and returns
     * the open session. Cancelling the caller while waiting ends the session unopened.
     */
    suspend fun startSession(type: OperationType, data: Any?): NfcSessionHandle {
        val session = NfcSession(type, data, System.currentTimeMillis())
        current.set(session)
        val device = try {
            tagHolder.state.filterNotNull().first()
        } catch (e: Throwable) {
            current.compareAndSet(session, null)
            throw e
        }
        return NfcSessionHandle(session, device) { handle ->
            // The device served this session; only a new tap starts the next one.
            tagHolder.state.compareAndSet(handle.operation, null)
            current.compareAndSet(session, null)
        }
    }
}
