// Stand-in for androidx.compose.ui.unit.Dp (short name S1.f_2): the real value class itself (an alias); S1.f_2(value) is Dp(value).
package S1

typealias f_2 = androidx.compose.ui.unit.Dp
