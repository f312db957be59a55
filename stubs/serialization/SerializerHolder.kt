// Stand-in for kotlinx.serialization.internal.CacheEntry (invented name serialization.SerializerHolder): plain stand-in, the real class is internal.
package serialization

import serializers.TypeSerializer

/** Wraps a possibly-null serializer so that a cached null can be told from a cleared reference. */
class SerializerHolder(@JvmField val serializer: TypeSerializer<*>?)
