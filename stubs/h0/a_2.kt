// Stand-in for androidx.compose.foundation.internal.InlineClassHelperKt (short name h0.a_2): c(message) = throwIllegalStateException(message).
package h0

object a_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
