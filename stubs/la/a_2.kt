// Stand-in for dagger.internal.DelegateFactory (short name la.a_2): a = the delegate (bound once by the component), get() forwards to it as the real DelegateFactory does.
package la

class a_2<T> : d_2 {

    /** The delegated provider; null until bound. */
    @JvmField
    var a: javax.inject.Provider<*>? = null

    override fun get(): Any? {
        val delegate = a ?: throw IllegalStateException()
        return delegate.get()
    }
}
