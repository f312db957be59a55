// Stand-in for coil3.size.Precision (short name a4.d_2): the real enum itself (an alias).
package a4

typealias d_2 = coil3.size.Precision
