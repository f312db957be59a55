// Stand-in for a merged library holder (invented name tasks.TaggedValue): [kind] selects the role, [value] the wrapped object; kind 24 is Coil's empty strong memory cache level (over the weak level in value).
package tasks

import memory.StrongMemoryStore

class TaggedValue(@JvmField val kind: Int, @JvmField val value: Any?) : StrongMemoryStore {
    /** As a strong cache level (kind 24) it keeps nothing, so its size limit is 0. */
    override val maxSize: Long
        get() = 0L
}
