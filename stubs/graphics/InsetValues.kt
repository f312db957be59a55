// Stand-in for androidx.core.graphics.Insets (invented name graphics.InsetValues): hands on to the real class.
package graphics

import androidx.core.graphics.Insets

/** Four inset values (left, top, right, bottom), converted once from the platform's Insets. */
class InsetValues private constructor(@JvmField val insets: Insets) {

    override fun equals(other: Any?): Boolean = other is InsetValues && other.insets == insets

    override fun hashCode(): Int = insets.hashCode()

    /** Prints as Insets{left=…, top=…, right=…, bottom=…}. */
    override fun toString(): String = insets.toString()

    companion object {
        @JvmStatic
        fun fromPlatform(insets: android.graphics.Insets): InsetValues = InsetValues(Insets.toCompatInsets(insets))
    }
}
