// Stand-in for coil3.Uri (short name L3.C_2): the real class.
package L3

typealias C_2 = coil3.Uri
