// Stand-in for dagger.internal.Preconditions (short name M4.t0_2): a = checkNotNullFromProvides, handed on to the real class.
package M4

import dagger.internal.Preconditions

object t0_2 {
    /** Throws NullPointerException when a @Provides method yielded null; returns the value otherwise. */
    @JvmStatic
    fun <T> a(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
