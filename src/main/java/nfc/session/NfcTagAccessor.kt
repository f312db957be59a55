/*
 * Reads and writes four-byte tag pages with raw READ and WRITE commands, and stores a user ID and
 * name in fixed page ranges. The page methods cast the wrapped tag to NfcA, while the user-data
 * methods cast it to another NfcTagAccessor and call that object's page methods. An instance
 * therefore serves only one of the two roles, and a call on the wrong role fails with a
 * ClassCastException. The ID fills four pages from 26, and the name fills eight pages from 30.
 */
package nfc.session

import android.nfc.tech.NfcA
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.text.Charsets

// Wraps either an NfcA tag (page reads and writes) or another accessor (user data).
class NfcTagAccessor(internal val tag: Any) {

    @Throws(IOException::class)
    fun readPage(page: Int): ByteArray {
        // READ returns four pages starting at the aligned page.
        val command = byteArrayOf(NFC_CMD_READ, (page - (page % 4)).toByte())
        val response = (tag as NfcA).transceive(command)
        // Picks the requested page out of the four returned. For example, page 27 aligns to 24,
        // giving offset (27-24)*4 = 12, so bytes 12 to 15 are returned.
        val offset = (page - (page - (page % 4))) * 4
        return response.copyOfRange(offset, offset + NFC_PAGE_SIZE)
    }

    companion object {
        private const val NFC_CMD_READ: Byte = 0x30
        private const val NFC_CMD_WRITE = 0xA2
        private const val NFC_PAGE_SIZE = 4
        private const val NFC_BLOCK_USER_ID = 26
        private const val NFC_BLOCK_USER_NAME = 30
        private const val NFC_USER_NAME_MAX_LENGTH = 32
        private const val NFC_USER_NAME_BLOCK_COUNT = 8

        private val EMPTY_PAGE = ByteArray(NFC_PAGE_SIZE)
    }

    @Throws(IOException::class)
    fun readUserData(): UserData {
        val pages = tag as NfcTagAccessor
        val userIdBytes = ByteArray(16)
        pages.readPage(NFC_BLOCK_USER_ID).copyInto(userIdBytes, 0)
        pages.readPage(NFC_BLOCK_USER_ID + 1).copyInto(userIdBytes, 4)
        pages.readPage(NFC_BLOCK_USER_ID + 2).copyInto(userIdBytes, 8)
        pages.readPage(NFC_BLOCK_USER_ID + 3).copyInto(userIdBytes, 12)
        // An all-zero ID block means no user, which is what writeUserData stores for a null ID.
        val hasUserId = userIdBytes.any { it != 0.toByte() }
        val userId = if (hasUserId) {
            val buf = ByteBuffer.wrap(userIdBytes)
            // ByteBuffer reads big-endian, with the most significant half first, matching the
            // putLong order in writeUserData.
            UUID(buf.long, buf.long)
        } else null

        val nameBytes = ByteArray(NFC_USER_NAME_MAX_LENGTH)
        repeat(NFC_USER_NAME_BLOCK_COUNT) { i ->
            pages.readPage(NFC_BLOCK_USER_NAME + i).copyInto(nameBytes, i * 4)
        }
        // The name ends at the first zero byte, or fills all 32 bytes when there is none.
        val nameEnd = nameBytes.indexOfFirst { it == 0.toByte() }.takeIf { it >= 0 } ?: nameBytes.size
        // A name with a zero first byte reads back as null rather than as an empty string.
        val name = if (nameEnd > 0) String(nameBytes, 0, nameEnd, Charsets.UTF_8) else null

        return UserData(userId, name = name)
    }

    @Throws(IOException::class)
    fun writePage(page: Int, data: ByteArray) {
        // A wrong-size page throws IllegalArgumentException before anything is sent to the tag.
        require(data.size == NFC_PAGE_SIZE) { "Page must be exactly $NFC_PAGE_SIZE bytes" }
        val command = byteArrayOf(NFC_CMD_WRITE.toByte(), page.toByte()) + data
        (tag as NfcA).transceive(command)
    }

    @Throws(IOException::class)
    fun writeUserData(userId: UUID?, userName: String?) {
        val pages = tag as NfcTagAccessor
        if (userId != null) {
            val buf = ByteBuffer.allocate(16)
            buf.putLong(userId.mostSignificantBits)
            buf.putLong(userId.leastSignificantBits)
            val bytes = buf.array()
            pages.writePage(NFC_BLOCK_USER_ID, bytes.copyOfRange(0, 4))
            pages.writePage(NFC_BLOCK_USER_ID + 1, bytes.copyOfRange(4, 8))
            pages.writePage(NFC_BLOCK_USER_ID + 2, bytes.copyOfRange(8, 12))
            pages.writePage(NFC_BLOCK_USER_ID + 3, bytes.copyOfRange(12, 16))
        } else {
            // A null ID clears all four pages, so readUserData then returns a null ID.
            repeat(4) { pages.writePage(NFC_BLOCK_USER_ID + it, EMPTY_PAGE) }
        }
        if (userName != null) {
            val nameBytes = ByteArray(NFC_USER_NAME_MAX_LENGTH)
            val truncated = userName.toByteArray(Charsets.UTF_8)
            // Names longer than 32 UTF-8 bytes are cut. Shorter names keep zero padding, which
            // readUserData uses as the terminator.
            truncated.copyInto(nameBytes, 0, 0, minOf(truncated.size, NFC_USER_NAME_MAX_LENGTH))
            repeat(NFC_USER_NAME_BLOCK_COUNT) { i ->
                pages.writePage(NFC_BLOCK_USER_NAME + i, nameBytes.copyOfRange(i * 4, i * 4 + 4))
            }
        } else {
            // A null name zeroes all eight name pages, which reads back as null.
            repeat(NFC_USER_NAME_BLOCK_COUNT) { pages.writePage(NFC_BLOCK_USER_NAME + it, EMPTY_PAGE) }
        }
    }
}
