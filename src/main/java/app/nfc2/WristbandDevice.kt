/*
 * Device wrapping NfcA; displayUid is the tag id as uppercase hex, so bytes 0x04,0xA1 give "04A1".
 */
package app.nfc2

import android.nfc.tech.NfcA

data class WristbandDevice(val nfcA: NfcA) : Device {
    val displayUid: String = nfcA.tag.id.joinToString("") { "%02X".format(it) }

    override fun toString(): String = "Wristband(nfcA=$nfcA)"
}
