// Stand-in for kotlin.Pair (short name ra.k_2): constructed as new ra.k_2(first, second); hands on to kotlin.Pair.
package ra

class k_2(first: Any?, second: Any?) : java.io.Serializable {
    /** The real pair. */
    @JvmField
    val pair: Pair<Any?, Any?> = Pair(first, second)

    @JvmField val a: Any? = first
    @JvmField val b: Any? = second

    fun component1(): Any? = pair.first
    fun component2(): Any? = pair.second
    override fun equals(other: Any?): Boolean = other is k_2 && other.pair == pair
    override fun hashCode(): Int = pair.hashCode()
    override fun toString(): String = pair.toString()
}
