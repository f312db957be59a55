// Stand-in for Tink's PrimitiveSet.Entry (invented name primitives.PrimitiveEntry): one primitive with its output prefix, key status and prefix type.
package primitives

import keyproto.KeyState
import keyproto.PrefixType

class PrimitiveEntry(
    @JvmField val primitive: Any?,
    identifier: ByteArray,
    val status: KeyState,
    val prefixType: PrefixType,
) {
    private val prefix: ByteArray = identifier.copyOf()

    /** The output prefix (a copy). */
    fun getIdentifier(): ByteArray = prefix.copyOf()
}
