// Stand-in for material3's DividerDefaults (invented name app.nfc.ui.Dimens): the real divider thickness, in dp, as DividerSizes has it.
package app.nfc.ui

object Dimens {
    val dividerThickness: Float = DividerSizes.thickness
}
