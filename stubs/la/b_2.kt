// Stand-in for dagger.internal.DoubleCheck (short name la.b_2): a(provider) = DoubleCheck.provider(provider), handed on to the real DoubleCheck.
package la

import dagger.internal.DoubleCheck

class b_2 private constructor(private val check: javax.inject.Provider<Any?>) : d_2 {

    override fun get(): Any? = check.get()

    companion object {
        /** DoubleCheck.provider: a scoped provider that calls the given one at most once; an already scoped one is returned as is. */
        @JvmStatic
        fun a(provider: javax.inject.Provider<*>): d_2 {
            if (provider is b_2) return provider
            @Suppress("UNCHECKED_CAST")
            return b_2(DoubleCheck.provider(provider as javax.inject.Provider<Any?>))
        }
    }
}
