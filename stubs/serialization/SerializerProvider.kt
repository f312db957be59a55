// Stand-in for kotlinx.serialization.internal.SerializerCache (invented name serialization.SerializerProvider): plain stand-in, the real interface is internal.
package serialization

import kotlin.reflect.KClass
import serializers.TypeSerializer

/** Returns the (cached) serializer of a class, or null when the class has none. */
interface SerializerProvider {
    fun get(type: KClass<*>): TypeSerializer<*>?
}
