// Stand-in for what an NFC reader sees of a device held to it (a wristband or a phone): its UID and its answer to each command frame.
package devicenfc

/** A device in the reader's field: [uid] is the tag id it shows, [transceive] answers one frame. */
interface TappedDevice {
    val uid: ByteArray

    /** True for a phone emulating a card (ISO-DEP over NFC-A), false for a plain NFC-A tag. */
    val isPhone: Boolean

    fun transceive(command: ByteArray): ByteArray
}
