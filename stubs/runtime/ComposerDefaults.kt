// Stand-in for androidx.compose.runtime.Composer.Companion (invented name runtime.ComposerDefaults): `empty` is the real Composer.Empty.
package runtime

object ComposerDefaults {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
