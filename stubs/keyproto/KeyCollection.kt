// Stand-in for Tink's Keyset proto (invented name keyproto.KeyCollection): wraps the real message.
package keyproto

import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

class KeyCollection(@JvmField val keyset: Keyset) {
    fun getKeyCount(): Int = keyset.keyCount

    fun getPrimaryKeyId(): Int = keyset.primaryKeyId

    fun getKeyList(): List<KeyEntry> = keyset.keyList.map { KeyEntry(it) }

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(bytes: ByteArray, registry: ExtensionRegistryLite): KeyCollection =
            KeyCollection(Keyset.parseFrom(bytes, registry))
    }
}
