// Stand-in for kotlinx.serialization.internal.MutableSoftReference (invented name serialization.SoftCache): plain stand-in, the real class is internal.
package serialization

import java.lang.ref.SoftReference

/**
 * One class's cache slot: a soft reference the collector may clear under memory pressure, replaced
 * when the value is built again. Writers lock on the slot itself.
 */
class SoftCache {
    @JvmField
    @Volatile
    var ref: SoftReference<Any?> = SoftReference(null)
}
