// Stand-in for Tink's PrimitiveWrapper as the merged keyset code looks it up (invented name primitives.WrapperEntry); plain interface.
package primitives

import cache.EntryTable

interface WrapperEntry {
    /** The primitive class the wrapped set must hold. */
    fun getInputClass(): Class<*>

    /** Combines the set's primitives into one primitive. */
    fun wrap(set: EntryTable): Any?
}
