// Stand-in for R8 outlines of lowered Compose code (short name V0.a_2): i(key, composer, isNode) opens and closes the replace group with that key, then gives the NoWhenBranchMatchedException to throw; t = a node's composite key hash update (Updater.set with SetCompositeKeyHash); l = a string resource read in its own replace group.
package V0

object a_2 {
    @JvmStatic
    fun i(key: Int, composer: K0.s_2, isNode: Boolean): NoWhenBranchMatchedException {
        composer.V(key)
        composer.p(isNode)
        return NoWhenBranchMatchedException()
    }

    /** The node's composite key hash changed (or the node is new): remembers it and applies [setter] (SetCompositeKeyHash). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun t(hash: Int, composer: Any?, value: Int, setter: Function2<*, *, *>) {
        val c = K0.s_2.realOf(composer)
        c.updateRememberedValue(value)
        c.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** stringResource(id) inside a replace group with [key]. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun l(composer: K0.s_2, key: Int, id: Int, composer2: K0.s_2, isNode: Boolean): String {
        composer.V(key)
        val text = M4.g0_2.c(id, composer)
        composer.p(isNode)
        return text
    }
}
