package protocol

import java.io.ByteArrayOutputStream

/**
 * Byte-exact packet builder for the terminal ↔ wallet protocol.
 *
 * All multi-byte integers are big-endian (network byte order). All
 * ASCII literals are encoded as UTF-8 (ASCII subset). The Mac input
 * for [buildSignedHeader] and the RES packet produced by [buildResponse]
 * are the two byte layouts this object is responsible for pinning.
 */
object FrameCodec {

    /** ASCII literal `"session-"`, prepended to the signed header. */
    val sessionPrefix: ByteArray = "session-".toByteArray(Charsets.UTF_8)

    /**
     * Build the signed header byte string. The result is 56 bytes:
     *
     * ```
     * "session-" (8) ‖ terminalId (16) ‖ venueId (16) ‖ nonce (8) ‖ timestampMs (u64 BE)
     * ```
     *
     * @param terminalId Must be 16 bytes.
     * @param venueId Must be 16 bytes.
     * @param nonce Must be 8 bytes.
     * @param timestampMs Unix epoch millis encoded as unsigned 64-bit BE.
     */
    fun buildSignedHeader(
        terminalId: ByteArray,
        venueId: ByteArray,
        nonce: ByteArray,
        timestampMs: Long,
    ): ByteArray {
        // Fixed-width fields carry no length prefix, so a wrong size would shift every later field
        // and change the authenticated bytes.
        if (terminalId.size != 16) {
            throw IllegalArgumentException("terminalId must be 16 bytes, was ${terminalId.size}")
        }
        if (venueId.size != 16) {
            throw IllegalArgumentException("venueId must be 16 bytes, was ${venueId.size}")
        }
        if (nonce.size != 8) {
            throw IllegalArgumentException("nonce must be 8 bytes, was ${nonce.size}")
        }
        // Rejected here so the header error names the argument before any bytes are written.
        if (timestampMs < 0L) {
            throw IllegalArgumentException("timestampMs must be non-negative, was $timestampMs")
        }

        // Capacity is 56 = 8 + 16 + 16 + 8 + 8, matching the finished header exactly.
        val bos = ByteArrayOutputStream(8 + 16 + 16 + 8 + 8)
        bos.write(sessionPrefix)
        bos.write(terminalId)
        bos.write(venueId)
        bos.write(nonce)
        writeU64BE(bos, timestampMs)
        return bos.toByteArray()
    }

    /**
     * Build an `RES` (wallet → terminal response) packet.
     *
     * ```
     * "RES" (3) ‖ 0x02 (1) ‖ status (UTF-8) ‖ statusLength (1) ‖
     * walletId (16) ‖
     * balanceBefore (u32 BE) ‖ balanceAfter (u32 BE) ‖
     * tokenBalanceBefore (u32 BE) ‖ tokenBalanceAfter (u32 BE) ‖
     * deviceTxId (16) ‖ timestampMs (u64 BE) ‖ nonce (8) ‖
     * requestCommand (UTF-8) ‖ requestCommandLength (1) ‖ requestAmount (u32 BE)
     * ```
     */
    fun buildResponse(
        status: String,
        walletId: ByteArray,
        balanceBefore: Long,
        balanceAfter: Long,
        tokenBalanceBefore: Long,
        tokenBalanceAfter: Long,
        deviceTxId: ByteArray,
        timestampMs: Long,
        nonce: ByteArray,
        requestCommand: String,
        requestAmount: Long,
    ): ByteArray {
        // The 255 limits below apply to encoded UTF-8 bytes, not characters, so a string of fewer
        // than 255 multibyte characters can still fail.
        val statusBytes = status.toByteArray(Charsets.UTF_8)
        val requestCommandBytes = requestCommand.toByteArray(Charsets.UTF_8)

        require(walletId.size == 16) { "walletId must be 16 bytes, was ${walletId.size}" }
        require(deviceTxId.size == 16) { "deviceTxId must be 16 bytes, was ${deviceTxId.size}" }
        require(nonce.size == 8) { "nonce must be 8 bytes, was ${nonce.size}" }
        // The length is written as a single byte, so 255 is the largest status that fits.
        require(statusBytes.size in 0..255) {
            "status too long for u8 length prefix: ${statusBytes.size}"
        }
        require(requestCommandBytes.size in 0..255) {
            "requestCommand too long for u8 length prefix: ${requestCommandBytes.size}"
        }
        // u32 range is 0..4294967295; each field is checked up front so the error names the field.
        require(balanceBefore in 0L..0xFFFFFFFFL) { "balanceBefore must fit u32, was $balanceBefore" }
        require(balanceAfter in 0L..0xFFFFFFFFL) { "balanceAfter must fit u32, was $balanceAfter" }
        require(tokenBalanceBefore in 0L..0xFFFFFFFFL) {
            "tokenBalanceBefore must fit u32, was $tokenBalanceBefore"
        }
        require(tokenBalanceAfter in 0L..0xFFFFFFFFL) {
            "tokenBalanceAfter must fit u32, was $tokenBalanceAfter"
        }
        require(timestampMs >= 0L) { "timestampMs must be non-negative, was $timestampMs" }
        require(requestAmount in 0L..0xFFFFFFFFL) {
            "requestAmount must fit u32, was $requestAmount"
        }

        val responseType = "RES".toByteArray(Charsets.UTF_8)
        // 128 is only a starting capacity. The fixed part is 74 bytes, plus the status and command
        // bytes, and the stream grows if needed.
        val bos = ByteArrayOutputStream(128)
        bos.write(responseType)
        writeU8(bos, 2)
        // The length byte comes after the status bytes, not before, and must stay in that order to
        // keep the layout byte-exact.
        bos.write(statusBytes)
        writeU8(bos, statusBytes.size)
        bos.write(walletId)
        writeU32BE(bos, balanceBefore)
        writeU32BE(bos, balanceAfter)
        writeU32BE(bos, tokenBalanceBefore)
        writeU32BE(bos, tokenBalanceAfter)
        bos.write(deviceTxId)
        writeU64BE(bos, timestampMs)
        bos.write(nonce)
        bos.write(requestCommandBytes)
        // The command length likewise follows the command bytes.
        writeU8(bos, requestCommandBytes.size)
        writeU32BE(bos, requestAmount)
        return bos.toByteArray()
    }

    // --- helpers ----------------------------------------------------------

    fun writeU64BE(bos: ByteArrayOutputStream, value: Long) {
        require(value >= 0L) { "writeU64BE expects non-negative; got $value" }
        // Writes the most significant byte first. For example, 0x0102 becomes 00 00 00 00 00 00 01
        // 02.
        bos.write(((value ushr 56) and 0xFF).toInt())
        bos.write(((value ushr 48) and 0xFF).toInt())
        bos.write(((value ushr 40) and 0xFF).toInt())
        bos.write(((value ushr 32) and 0xFF).toInt())
        bos.write(((value ushr 24) and 0xFF).toInt())
        bos.write(((value ushr 16) and 0xFF).toInt())
        bos.write(((value ushr 8) and 0xFF).toInt())
        bos.write((value and 0xFF).toInt())
    }

    fun writeU32BE(bos: ByteArrayOutputStream, value: Long) {
        require(value in 0L..0xFFFFFFFFL) { "writeU32BE out of range: $value" }
        // For example, 0xFFFFFFFF becomes FF FF FF FF. Larger values would need a fifth byte,
        // hence the range check.
        bos.write(((value ushr 24) and 0xFF).toInt())
        bos.write(((value ushr 16) and 0xFF).toInt())
        bos.write(((value ushr 8) and 0xFF).toInt())
        bos.write((value and 0xFF).toInt())
    }

    fun writeU8(bos: ByteArrayOutputStream, value: Int) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so an out-of-range value
        // would otherwise wrap silently.
        require(value in 0..0xFF) { "writeU8 out of range: $value" }
        bos.write(value)
    }
}
