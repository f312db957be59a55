// Stand-in for kotlinx.serialization.KSerializer (invented name serializers.TypeSerializer): the real interface.
package serializers

/** The serializer of a type. */
typealias TypeSerializer<T> = kotlinx.serialization.KSerializer<T>
