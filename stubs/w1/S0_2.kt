// Stand-in for androidx.compose.ui.platform.ViewConfiguration (short name w1.S0_2): the real interface itself (an alias).
package w1

typealias S0_2 = androidx.compose.ui.platform.ViewConfiguration
