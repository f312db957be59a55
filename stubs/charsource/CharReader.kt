// Stand-in for kotlinx.serialization.json.internal.InternalJsonReader (invented name charsource.CharReader): plain stand-in, the real interface is internal to kotlinx-serialization-json.
package charsource

/** A source of characters for the streaming JSON decoder. */
interface CharReader {
    /**
     * Reads up to [count] chars into [cs] from [offset]; returns how many were read, or -1 at the
     * end of the input.
     */
    fun readChars(cs: CharArray, offset: Int, count: Int): Int
}
