// Stand-in for com.google.common.collect.ImmutableMap / RegularImmutableMap (short name X4.m_2): an unmodifiable, insertion-ordered map.
package X4

class m_2 private constructor(private val map: Map<Any?, Any?>) : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>> get() = map.entries

    companion object {
        /**
         * RegularImmutableMap.create(size, alternatingKeysAndValues, builder): keys and values
         * alternate in the array; null entries and duplicate keys are rejected as Guava does.
         */
        @JvmStatic
        fun a(size: Int, alternatingKeysAndValues: Array<Any?>, builder: Any?): m_2 {
            val map = LinkedHashMap<Any?, Any?>(size * 2)
            for (index in 0 until size) {
                val key = alternatingKeysAndValues[2 * index]
                val value = alternatingKeysAndValues[2 * index + 1]
                N4.C2_2.a(key, value)
                val previous = map.put(key, value)
                if (previous != null) {
                    throw IllegalArgumentException("Multiple entries with same key: $key=$value and $key=$previous")
                }
            }
            return m_2(java.util.Collections.unmodifiableMap(map))
        }
    }
}
