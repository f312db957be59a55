// Stand-in for Tink's PrimitiveSet.Prefix (invented name primitives.EntryKey): a map key compared by the prefix bytes' content.
package primitives

class EntryKey(identifier: ByteArray) {
    private val prefix: ByteArray = identifier.copyOf()

    override fun equals(other: Any?): Boolean = other is EntryKey && prefix.contentEquals(other.prefix)

    override fun hashCode(): Int = prefix.contentHashCode()

    override fun toString(): String = prefix.joinToString("") { "%02x".format(it) }
}
