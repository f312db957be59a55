// Stand-in for androidx.compose.foundation.layout.internal.InlineClassHelperKt (short name j0.a_2): a(message) throws the IllegalArgumentException that the real throwIllegalArgumentException throws.
package j0

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
