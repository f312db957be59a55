// Stand-in for androidx.compose.ui.Modifier (invented name ui.Modifier): the real interface itself.
package ui

typealias Modifier = androidx.compose.ui.Modifier
