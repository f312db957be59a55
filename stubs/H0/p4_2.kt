// Stand-in for androidx.compose.material3.Typography (short name H0.p4_2): the same wrapper as H0.u_2.Typography (its styles under the obfuscated field names).
package H0

typealias p4_2 = u_2.Typography
