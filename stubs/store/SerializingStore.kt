// Stand-in for an unidentified library's store that writes values with a serializer (invented name store.SerializingStore); plain holder.
package store

import serializers.ValueSerializer

class SerializingStore(@JvmField val storage: DefaultStorage, @JvmField val serializer: ValueSerializer)
