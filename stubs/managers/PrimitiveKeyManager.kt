// Stand-in for Tink's KeyTypeManager as the merged KeyManagerImpl uses it (invented name managers.PrimitiveKeyManager): wraps a real com.google.crypto.tink.internal.KeyTypeManager.
package managers

import com.google.crypto.tink.internal.KeyTypeManager
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageLite
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import java.security.GeneralSecurityException
import keyproto.MaterialKind

class PrimitiveKeyManager(@JvmField val manager: KeyTypeManager<*>) {

    /**
     * The primitives this key type can make, keyed by primitive class. The real manager keeps its
     * factories private, so each entry maps to the manager that makes that primitive.
     */
    val primitiveFactories: Map<Class<*>, KeyTypeManager<*>>
        get() = manager.supportedPrimitives().associateWith { manager }

    fun getKeyType(): String = manager.keyType

    fun getMaterialKind(): MaterialKind = manager.keyMaterialType()

    fun keyFactory(): KeyFormatFactory {
        @Suppress("UNCHECKED_CAST")
        return KeyFormatFactory(manager.keyFactory() as KeyTypeManager.KeyFactory<MessageLite, MessageLite>)
    }

    override fun toString(): String = manager.javaClass.name

    /** The key type's factory: parses and checks a key format, then makes a new key from it. */
    class KeyFormatFactory(private val factory: KeyTypeManager.KeyFactory<MessageLite, MessageLite>) {
        @Throws(InvalidProtocolBufferException::class)
        fun parseKeyFormat(serialized: h_2): MessageLite = factory.parseKeyFormat(serialized.value)

        @Throws(GeneralSecurityException::class)
        fun validateKeyFormat(format: MessageLite) {
            factory.validateKeyFormat(format)
        }

        @Throws(GeneralSecurityException::class)
        fun createKey(format: MessageLite): a_2 = a_2(factory.createKey(format))
    }
}
