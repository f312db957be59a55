// Stand-in for coil3.network.NetworkFetcher.Factory (short name V3.j_2): the real class.
package V3

typealias j_2 = coil3.network.NetworkFetcher.Factory
