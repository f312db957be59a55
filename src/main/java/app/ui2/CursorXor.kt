package app.ui2

import okio.Buffer

object CursorXor {
    // XORs every byte the cursor walks over with the repeating key, segment by segment.
    fun xorInPlace(cursor: Buffer.UnsafeCursor, key: ByteArray) {
        var keyIndex = 0
        do {
            val data = cursor.data
            var index = cursor.start
            val end = cursor.end
            if (data != null) {
                while (index < end) {
                    // keyIndex carries over between segments. With a 4-byte key and a 6-byte
                    // segment, the next segment starts at key[2].
                    val keyPos = keyIndex % key.size
                    data[index] = (data[index].toInt() xor key[keyPos].toInt()).toByte()
                    index++
                    keyIndex = keyPos + 1
                }
            }
            // Move to the next segment.
            check(cursor.offset != cursor.buffer!!.size) { "no more bytes" }
            val offset = cursor.offset
        } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
    }
}
