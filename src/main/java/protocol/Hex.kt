package protocol

/**
 * Hex encoding used on the wire: two uppercase digits per byte, high nibble first.
 */
object Hex {
    /** The sixteen hex digits, indexed by nibble value. */
    @JvmField
    val HEX_CHARS: CharArray = "0123456789ABCDEF".toCharArray()

    /** Encodes every byte as two hex digits; an empty array gives "". */
    fun encode(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val b = bytes[i].toInt() and 0xff
            chars[i * 2] = HEX_CHARS[b ushr 4]
            chars[i * 2 + 1] = HEX_CHARS[b and 0xf]
        }
        return String(chars)
    }

    /**
     * Decodes a hex string (either case) into bytes. An odd length or a non-hex character throws
     * IllegalArgumentException.
     */
    fun decode(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Hex string must have an even length, was ${hex.length}" }
        val out = ByteArray(hex.length / 2)
        for (i in out.indices) {
            val high = Character.digit(hex[i * 2], 16)
            val low = Character.digit(hex[i * 2 + 1], 16)
            require(high >= 0 && low >= 0) { "Invalid hex character at ${i * 2}" }
            out[i] = ((high shl 4) or low).toByte()
        }
        return out
    }
}
