// Stand-in for okhttp3.Address (short name zb.a_2): wraps the real (final) address; i = its url, whose d = host.
package zb

import okhttp3.Address
import okhttp3.HttpUrl

class a_2(@JvmField val real: Address) {
    /** url. */
    val i: Url get() = Url(real.url)

    class Url(@JvmField val real: HttpUrl) {
        /** host. */
        val d: String get() = real.host
    }
}
