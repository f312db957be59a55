// Stand-in for the switch map of the Play services measurement log levels (invented name core.LevelMapping): level ordinal -> branch (1 error, 2 warning, 3 info, 4 debug, 5 verbose/default).
package core

object LevelMapping {
    @JvmField
    val levels: IntArray = IntArray(5) { it + 1 }
}
