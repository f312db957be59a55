// Stand-in for coil3.ImageLoader (short name L3.v_2): the real interface.
package L3

typealias v_2 = coil3.ImageLoader
