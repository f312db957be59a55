// Stand-in for the compound key hash write of a lowered ComposeNode (invented names app.ui.keys.KeyHashes.apply, applyCompositeKeyHash): as support.ComposeSupport.applyKeyHash.
package app.ui.keys

import app.recomposer.Composer

object KeyHashes {
    fun apply(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        support.ComposeSupport.applyKeyHash(keyHash, composer, value, setter)
}

fun applyCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = KeyHashes.apply(keyHash, composer, value, setter)
