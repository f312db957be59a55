// Stand-in for androidx.compose.ui.Modifier.Companion (invented name ui.EmptyModifier): the empty modifier, handing every call on to the real one.
package ui

object EmptyModifier : androidx.compose.ui.Modifier by androidx.compose.ui.Modifier
