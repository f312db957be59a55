// Stand-in for Compose runtime's parent composition-trace provider (short name L0.K_2; a runtime newer than this build's Compose 1.7.6 has it, this one does not): f(key) gives the parent's frames (V0.b_2) for a group key.
package L0

fun interface K_2 {
    fun f(key: Int?): List<*>
}
