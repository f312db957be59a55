// Stand-in for a customer's NFC wristband (an NFC-A tag with NTAG213 memory: 45 pages of 4 bytes), answering the READ and WRITE commands the terminal sends.
package devicenfc

import android.nfc.TagLostException
import java.io.IOException

/**
 * A wristband in the reader's field. Its memory starts as a blank tag's: the UID and its check
 * bytes in pages 0–2, the capability container in page 3, and zeros in the user pages 4–39; the
 * terminal writes everything else. The commands are the NTAG's:
 *
 * - READ `30 pp`: the 16 bytes of pages pp..pp+3, rolling over past the last page;
 * - WRITE `A2 pp d0 d1 d2 d3`: one page of the user memory, answered with the 4-bit ACK `0A`.
 *
 * Anything else — an unknown command, a page past the end, a write outside the user pages — is a
 * NAK, which the reader reports as an IOException. A wristband taken away answers nothing more
 * (TagLostException).
 */
class Wristband(override val uid: ByteArray = randomUid()) : TappedDevice {

    /** The tag memory, page by page. */
    val pages: Array<ByteArray> = Array(PAGE_COUNT) { ByteArray(4) }

    /** False once the wristband has left the reader's field. */
    @Volatile
    var inField = true

    /** When set, the wristband leaves the field after that many more writes have landed. */
    @Volatile
    var leavesAfterWrites: Int? = null

    override val isPhone: Boolean get() = false

    init {
        require(uid.size == 7) { "an NTAG UID has 7 bytes" }
        pages[0] = byteArrayOf(uid[0], uid[1], uid[2], (0x88 xor uid[0].toInt() xor uid[1].toInt() xor uid[2].toInt()).toByte())
        pages[1] = uid.copyOfRange(3, 7)
        pages[2] = byteArrayOf((uid[3].toInt() xor uid[4].toInt() xor uid[5].toInt() xor uid[6].toInt()).toByte(), 0x48, 0, 0)
        pages[3] = byteArrayOf(0xE1.toByte(), 0x10, 0x12, 0x00)
    }

    @Synchronized
    override fun transceive(command: ByteArray): ByteArray {
        if (!inField) throw TagLostException("Tag was lost.")
        val page = command.getOrNull(1)?.toInt()?.and(0xFF) ?: throw nak()
        return when (command[0]) {
            READ -> {
                if (command.size != 2 || page >= PAGE_COUNT) throw nak()
                ByteArray(16) { i -> pages[(page + i / 4) % PAGE_COUNT][i % 4] }
            }
            WRITE -> {
                if (command.size != 6 || page !in USER_PAGES) throw nak()
                command.copyInto(pages[page], 0, 2, 6)
                leavesAfterWrites?.let { left ->
                    leavesAfterWrites = if (left > 1) left - 1 else null
                    if (left <= 1) inField = false
                }
                byteArrayOf(ACK)
            }
            else -> throw nak()
        }
    }

    private fun nak() = IOException("Transceive failed")

    companion object {
        const val PAGE_COUNT = 45
        val USER_PAGES = 4..39
        private const val READ: Byte = 0x30
        private const val WRITE: Byte = 0xA2.toByte()
        private const val ACK: Byte = 0x0A

        /** A random NXP UID (manufacturer byte 04). */
        fun randomUid(): ByteArray = ByteArray(7).also { java.security.SecureRandom().nextBytes(it); it[0] = 0x04 }
    }
}
