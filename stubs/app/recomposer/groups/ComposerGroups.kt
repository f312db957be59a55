// Stand-in for R8 outlines of lowered Compose code (invented name app.recomposer.groups.ComposerGroups): the same as V0.a_2's key hash update, string resource group and unmatched-branch group.
package app.recomposer.groups

import app.recomposer.Composer

object ComposerGroups {
    fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        V0.a_2.t(hash, composer.real, value, setter)

    fun stringResourceGroup(composer: Composer, key: Int, id: Int, composer2: Composer, isNode: Boolean): String =
        V0.a_2.l(K0.s_2.of(composer.real), key, id, K0.s_2.of(composer2.real), isNode)

    fun unexpectedBranch(key: Int, composer: Composer, isNode: Boolean): Throwable =
        V0.a_2.i(key, K0.s_2.of(composer.real), isNode)
}
