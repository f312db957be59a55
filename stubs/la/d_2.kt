// Stand-in for dagger.internal.Provider (short name la.d_2): extends the real dagger.internal.Provider (a javax.inject.Provider), get() = the instance.
package la

interface d_2 : dagger.internal.Provider<Any?>
