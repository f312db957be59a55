// Stand-in for Tink's PrimitiveSet as the merged keyset code builds it (invented name cache.EntryTable): entries grouped by output prefix, plus the primary entry.
package cache

import java.util.concurrent.ConcurrentHashMap
import primitives.EntryKey
import primitives.PrimitiveEntry

/** A set of primitives of [valueClass], keyed by each entry's output prefix. */
class EntryTable(@JvmField val valueClass: Class<*>) {

    /** Prefix -> unmodifiable list of the entries with that prefix, in keyset order. */
    @JvmField
    val entries = ConcurrentHashMap<EntryKey, List<PrimitiveEntry>>()

    @JvmField
    var primary: PrimitiveEntry? = null

    /** The entries whose output prefix is [identifier]; empty when there are none. */
    fun findEntries(identifier: ByteArray): List<PrimitiveEntry> = entries[EntryKey(identifier)] ?: emptyList()
}
