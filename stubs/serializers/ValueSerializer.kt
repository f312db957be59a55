// Stand-in for an unidentified library's value serializer handed to a serializing store (invented name serializers.ValueSerializer); plain interface.
package serializers

interface ValueSerializer
