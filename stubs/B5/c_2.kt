// Stand-in for androidx.paging.PagingConfig (short name B5.c_2): wraps the real config; b = initialLoadSize. The app's call had constant arguments, which R8 removed from the no-argument constructor: it is PagingConfig(pageSize = 20).
package B5

import androidx.paging.PagingConfig

class c_2(@JvmField val real: PagingConfig) {
    /** The app's paging configuration: pages of 20 rows. */
    constructor() : this(PagingConfig(pageSize = 20))

    /** initialLoadSize: how many rows the first load asks for. */
    val b: Int get() = real.initialLoadSize
}
