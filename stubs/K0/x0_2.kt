// Stand-in for androidx.compose.runtime.Recomposer.State (short name K0.x0_2): the real enum itself (an alias).
package K0

typealias x0_2 = androidx.compose.runtime.Recomposer.State
