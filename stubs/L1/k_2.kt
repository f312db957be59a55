// Stand-in for androidx.compose.ui.text.input.ImeOptions (short name L1.k_2): the real class itself (an alias).
package L1

typealias k_2 = androidx.compose.ui.text.input.ImeOptions
