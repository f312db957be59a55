// Stand-in for Tink's EncryptedKeyset proto (invented name keyproto.SealedKeyCollection): wraps the real message.
package keyproto

import com.google.crypto.tink.proto.EncryptedKeyset
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.h_2

class SealedKeyCollection(@JvmField val encrypted: EncryptedKeyset) {

    /** The encrypted keyset bytes. */
    fun getSealedData(): h_2 = h_2(encrypted.encryptedKeyset)

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(bytes: ByteArray, registry: ExtensionRegistryLite): SealedKeyCollection =
            SealedKeyCollection(EncryptedKeyset.parseFrom(bytes, registry))
    }
}
