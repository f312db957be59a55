// Stand-in for androidx.compose.foundation.layout.internal.InlineClassHelperKt (invented name checks.Preconditions): throwIllegalArgumentException.
package checks

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
