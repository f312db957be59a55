// Stand-in for an R8 outline of Compose's exhaustive-when failure (short name V0.a_2): i(key, composer, isNode) opens and closes the replace group with that key, then gives the NoWhenBranchMatchedException to throw.
package V0

object a_2 {
    @JvmStatic
    fun i(key: Int, composer: K0.s_2, isNode: Boolean): NoWhenBranchMatchedException {
        composer.V(key)
        composer.p(isNode)
        return NoWhenBranchMatchedException()
    }
}
