package common

/**
 * Shared steps of the generated hashCode chains.
 */
object BundleHelper {
    /**
     * One step of a multiply-by-[multiplier] hash chain: adds [value]'s hash to the running hash
     * [acc] and multiplies the sum, so `mixHash(h * 31, 31, s)` equals `(h * 31 + s.hashCode()) * 31`.
     */
    @JvmStatic
    fun mixHash(acc: Int, multiplier: Int, value: String): Int = (acc + value.hashCode()) * multiplier
}
