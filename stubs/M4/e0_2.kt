// Stand-in for the backing field of a material icon (short name M4.e0_2): `a` caches the built icon AutoMirrored.Filled.Undo (the refund arrow), as the real icon's lazily built field does.
package M4

object e0_2 {
    @JvmField
    var a: androidx.compose.ui.graphics.vector.ImageVector? = null
}
