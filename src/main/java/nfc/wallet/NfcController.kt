package nfc.wallet

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import app.nfc2.HceDevice
import app.nfc2.WristbandDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import reader.ReaderState
import reader.ReadingState
import java.lang.ref.WeakReference

/**
 * Runs NFC reader mode for the activity in [activityRef] (MainActivity sets and clears it, and
 * disables reader mode on pause). Every tapped tag is published in [tagHolder] as a wristband
 * (NfcA) or a phone running the wallet over HCE (IsoDep).
 */
class NfcController(val tagHolder: TagHolder) {

    /** The activity reader mode runs for; held weakly so a finished activity is not kept alive. */
    @Volatile
    var activityRef: WeakReference<Activity>? = null

    /** The NFC adapter of the registered activity, or null without an activity or NFC hardware. */
    val nfcAdapter: NfcAdapter?
        get() = activityRef?.get()?.let { NfcAdapter.getDefaultAdapter(it) }

    /** Parent job of the work started for tapped tags; cancelled when reader mode is paused. */
    val readerJob: Job = SupervisorJob()

    /** Reader-mode state; null until reader mode is first enabled. */
    val state = MutableStateFlow<ReaderState?>(null)

    /**
     * Enables reader mode for the registered activity (NFC-A and ISO-DEP, no NDEF check). Does
     * nothing without an activity or an adapter.
     */
    fun enableReaderMode() {
        val activity = activityRef?.get() ?: return
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        adapter.enableReaderMode(
            activity,
            { tag -> onTagDiscovered(tag) },
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null,
        )
        state.value = ReadingState
    }

    /**
     * A tag that speaks ISO-DEP is a phone running the wallet (HCE); any other NFC-A tag is a
     * wristband. Tags with neither technology are ignored.
     */
    private fun onTagDiscovered(tag: Tag) {
        val isoDep = IsoDep.get(tag)
        val device = if (isoDep != null) {
            HceDevice(isoDep)
        } else {
            val nfcA = NfcA.get(tag) ?: return
            WristbandDevice(nfcA)
        }
        tagHolder.state.value = device
    }
}
