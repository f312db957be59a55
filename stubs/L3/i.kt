// Stand-in for coil3.Extras.Key (short name L3.i): the real class.
package L3

typealias i = coil3.Extras.Key<*>
