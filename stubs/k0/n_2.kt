// Stand-in for androidx.compose.foundation.lazy.LazyListItemInfo (short name k0.n_2): wraps the real item info; i = key, l = offset, m = size.
package k0

import androidx.compose.foundation.lazy.LazyListItemInfo

class n_2(@JvmField val real: LazyListItemInfo) {
    val i: Any get() = real.key
    val l: Int get() = real.offset
    val m: Int get() = real.size
}
