// Stand-in for dagger.internal.SingleCheck (short name la.e_2): a = provider, b = instance (c = UNINITIALIZED until the first get()); get() has the real SingleCheck's semantics.
package la

class e_2 : d_2 {

    /** The provider, dropped after its single call. */
    @JvmField
    var a: javax.inject.Provider<*>? = null

    /** The instance, or c while not yet provided. */
    @JvmField
    var b: Any? = c

    override fun get(): Any? {
        var local = b
        if (local === c) {
            val provider = a
            if (provider == null) {
                local = b
            } else {
                local = provider.get()
                b = local
                a = null
            }
        }
        return local
    }

    companion object {
        /** UNINITIALIZED. */
        @JvmField
        val c: Any = Any()
    }
}
