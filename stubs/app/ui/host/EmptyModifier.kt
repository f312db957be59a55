// Stand-in for androidx.compose.ui.Modifier.Companion (invented name app.ui.host.EmptyModifier): INSTANCE is the real empty Modifier.
package app.ui.host

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
