package app.nfc2

import android.nfc.tech.IsoDep

/**
 * Data-class equality and hashCode are decided by the wrapped IsoDep.
 */
data class HceDevice(val isoDep: IsoDep) : Device {
    init {
        // The tag id is formatted as hex on creation; the result is not kept.
        isoDep.tag.id.joinToString("") { "%02X".format(it) }
    }

    override fun toString(): String = "Hce(isoDep=$isoDep)"
}
