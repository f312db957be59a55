// Stand-in for com.google.common.collect.ImmutableMap.Builder (short name A0.l_2): l(k, v) = put, e() = buildOrThrow -> X4.m_2. (R8 merged two more classes into the name: a flow forwarding sink and foundation's NearestRangeKeyIndexMap.)
package A0

import kotlinx.coroutines.flow.FlowCollector

class l_2 private constructor(expectedSize: Int, private val downstream: FlowCollector<Any?>?) {
    /** ImmutableMap.Builder(expectedSize). */
    constructor(expectedSize: Int) : this(expectedSize, null)

    /**
     * R8 merged a second class into this name whose m(item) the project calls from a suspend
     * function to forward an item: that role is built with the collector the items go on to.
     */
    constructor(downstream: FlowCollector<Any?>) : this(0, downstream)

    /**
     * R8 merged a third class into this name: foundation's NearestRangeKeyIndexMap(nearestRange,
     * intervalContent), the key <-> index map of a lazy list's items near the visible range. That
     * role holds the real map, built by its (library-internal) constructor.
     */
    constructor(nearestRange: IntRange, content: k0.g_2) : this(0, null) {
        keyIndexMap = createKeyIndexMap(nearestRange, content.real)
    }

    /** The real NearestRangeKeyIndexMap (key-index map role only). */
    @JvmField
    var keyIndexMap: Any? = null

    private val alternating = ArrayList<Any?>(expectedSize * 2)

    /** put(key, value): null keys or values are rejected at once, as Guava does. */
    fun l(key: Any?, value: Any?): l_2 {
        N4.C2_2.a(key, value)
        alternating.add(key)
        alternating.add(value)
        return this
    }

    /** buildOrThrow(): fails on duplicate keys. */
    fun e(): X4.m_2 = X4.m_2.a(alternating.size / 2, alternating.toTypedArray(), null)

    /** Forwards item to the downstream collector (forwarding role only). */
    suspend fun m(item: Any?) {
        val target = downstream ?: throw IllegalStateException("A0.l_2.m: this instance is a map builder, not a forwarding sink")
        target.emit(item)
    }

    private companion object {
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        fun createKeyIndexMap(nearestRange: IntRange, content: Any): Any =
            androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap(
                nearestRange,
                content as androidx.compose.foundation.lazy.LazyListIntervalContent,
            )
    }
}
