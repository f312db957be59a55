// Stand-in for Compose's InlineClassHelper (invented name app.ui.checks.Preconditions): throwIllegalArgumentException.
package app.ui.checks

object Preconditions {
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
