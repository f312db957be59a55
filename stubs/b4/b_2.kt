// Stand-in for coil3.transition.CrossfadeTransition.Factory (short name b4.b_2): the real class.
package b4

typealias b_2 = coil3.transition.CrossfadeTransition.Factory
