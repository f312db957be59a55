package app.flags

/**
 * The receiver of ActionDispatcher2's kinds 1 to 3: bound references that raise (kind 1) or lower
 * (kinds 2 and 3) a Compose boolean state held in [flag].
 */
interface FlagHolder {
    val flag: K0.c0_2
}
