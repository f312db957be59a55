// Stand-in for androidx.compose.material3.SelectableChipColors (invented name app.ui.wallet.ChipColors): the real class itself.
package app.ui.wallet

typealias ChipColors = androidx.compose.material3.SelectableChipColors
