// Stand-in for the backing field of a material icon (short name M4.b0_2): `a` caches the built icon AutoMirrored.Filled.ArrowForward (the payment arrow), as the real icon's lazily built field does.
package M4

object b0_2 {
    @JvmField
    var a: androidx.compose.ui.graphics.vector.ImageVector? = null
}
