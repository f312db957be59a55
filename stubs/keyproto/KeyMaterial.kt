// Stand-in for Tink's KeyData proto as the merged code builds it (invented name keyproto.KeyMaterial; builder b = instance, c() = copyOnWrite, a() = build): wraps a real KeyData.
package keyproto

import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString

class KeyMaterial(@JvmField var data: KeyData) {

    fun getTypeUrl(): String = data.typeUrl

    fun getValue(): ByteString = data.value

    fun getMaterialKind(): MaterialKind = data.keyMaterialType

    /** Builder over one instance: [b] is the message being built. */
    class Builder internal constructor() {
        @JvmField
        var b: KeyMaterial = KeyMaterial(KeyData.getDefaultInstance())

        private var built = false

        /** Copy-on-write: after build() the next change works on a copy, so a built message never changes. */
        fun c() {
            if (built) {
                b = KeyMaterial(b.data)
                built = false
            }
        }

        /** build(): the message with every value set so far. */
        fun a(): KeyMaterial {
            built = true
            return b
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun setTypeUrl(message: KeyMaterial, typeUrl: String) {
            message.data = message.data.toBuilder().setTypeUrl(typeUrl).build()
        }

        @JvmStatic
        fun setValue(message: KeyMaterial, value: ByteString) {
            message.data = message.data.toBuilder().setValue(value).build()
        }

        @JvmStatic
        fun setMaterialKind(message: KeyMaterial, kind: MaterialKind) {
            message.data = message.data.toBuilder().setKeyMaterialType(kind).build()
        }
    }
}
