// Stand-in for androidx.compose.ui.text.input.TextFieldValue (short name L1.y_2): wraps the real value; b = its selection as a packed TextRange (start in the high 32 bits, end in the low).
package L1

import androidx.compose.ui.text.input.TextFieldValue

class y_2(@JvmField val real: TextFieldValue) {
    /** annotatedString: the text. */
    val a: androidx.compose.ui.text.AnnotatedString get() = real.annotatedString

    /** selection, packed as TextRange packs it. */
    val b: Long
        get() = (real.selection.start.toLong() shl 32) or (real.selection.end.toLong() and 0xFFFFFFFFL)

    override fun equals(other: Any?): Boolean = other is y_2 && other.real == real

    companion object {
        /** copy\$default(value, text, selection, mask): bit 4 keeps the composition. A new value with [text] and [selection] (packed). */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun a(value: y_2, text: androidx.compose.ui.text.AnnotatedString, selection: Long, mask: Int): y_2 =
            y_2(value.real.copy(text, androidx.compose.ui.text.TextRange((selection shr 32).toInt(), selection.toInt())))
    }
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
