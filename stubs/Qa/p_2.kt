// Stand-in for kotlin.text.StringsKt (short name Qa.p_2): G(receiver, mask, string) = lastIndexOf$default(receiver, string) with startIndex and ignoreCase left at their defaults (mask 6), D = isBlank, b0 = trim, a0 = take; handed on to the real ones.
package Qa

object p_2 {
    /** lastIndexOf(string): the last occurrence, searching the whole receiver case-sensitively; -1 if none. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun G(receiver: CharSequence, mask: Int, string: String): Int = receiver.lastIndexOf(string)

    /** isBlank(). */
    @JvmStatic
    fun D(receiver: CharSequence): Boolean = receiver.isBlank()

    /** trim(): the receiver without leading and trailing whitespace. */
    @JvmStatic
    fun b0(receiver: CharSequence): CharSequence = receiver.trim()

    /** take(n): the first [n] characters of [receiver]. */
    @JvmStatic
    fun a0(n: Int, receiver: String): String = receiver.take(n)
}
