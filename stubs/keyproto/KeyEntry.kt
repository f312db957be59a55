// Stand-in for Tink's Keyset.Key proto (invented name keyproto.KeyEntry): wraps the real message.
package keyproto

import com.google.crypto.tink.proto.Keyset

class KeyEntry(@JvmField val key: Keyset.Key) {
    fun getStatus(): KeyState = key.status

    fun hasKeyData(): Boolean = key.hasKeyData()

    fun getKeyId(): Int = key.keyId

    fun getPrefixType(): PrefixType = key.outputPrefixType

    fun getKeyData(): KeyMaterial = KeyMaterial(key.keyData)
}
