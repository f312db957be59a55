package nfc.wallet

import app.nfc2.Device
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the device currently tapped on the reader; [state] is null while none is present.
 */
class TagHolder {
    val state = MutableStateFlow<Device?>(null)
}
