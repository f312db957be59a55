// Stand-in for Room paging's LimitOffset implementation state (short name d3.h_2): `b` is the real androidx.paging.PagingSource (`b.a.b` = invalid, `b.a()` = invalidate()), `g` the observer-registered flag.
package d3

import androidx.paging.PagingSource
import java.util.concurrent.atomic.AtomicBoolean

class h_2(pagingSource: PagingSource<*, *>, @JvmField val g: AtomicBoolean) {
    /** The paging source. */
    @JvmField
    val b = Source(pagingSource)

    class Source(@JvmField val real: PagingSource<*, *>) {
        /** Its invalidation tracker: `a.b` = invalid. */
        @JvmField
        val a = Tracker()

        inner class Tracker {
            val b: Boolean get() = real.invalid
        }

        /** invalidate(). */
        fun a() = real.invalidate()
    }
}
