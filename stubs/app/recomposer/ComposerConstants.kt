// Stand-in for androidx.compose.runtime.Composer.Companion (invented name app.recomposer.ComposerConstants): EMPTY is the real Composer.Empty.
package app.recomposer

object ComposerConstants {
    @JvmField
    val EMPTY: Any = androidx.compose.runtime.Composer.Empty

    val empty: Any = EMPTY
}
