// Stand-in for androidx.compose.ui.Modifier.Companion (invented name app.ui.AppModifier2): the real empty Modifier.
package app.ui

import androidx.compose.ui.Modifier

val AppModifier2: Modifier = Modifier
