// Stand-in for Tink's Registry (invented name primitives.PrimitiveRegistry): primitives come from the real Registry; wrappers are looked up in this registry's own map.
package primitives

import com.google.crypto.tink.Registry
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap

object PrimitiveRegistry {
    /** Wrapper for each wrapped primitive class. */
    @JvmField
    val wrappers = ConcurrentHashMap<Class<*>, WrapperEntry>()

    /** The primitive of [primitiveClass] for the serialized key [value] of type [typeUrl]. */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun createPrimitive(typeUrl: String, value: ByteString, primitiveClass: Class<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return Registry.getPrimitive(typeUrl, value, primitiveClass as Class<Any>)
    }
}
