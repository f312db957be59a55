// Stand-in for okhttp3.internal.ws.RealWebSocket (short name Pb.e_2): wraps the real web socket; h = its call (private in the real class, read by reflection), c() on it = Call.cancel().
package Pb

import okhttp3.Call
import okhttp3.internal.ws.RealWebSocket

class e_2(@JvmField val real: RealWebSocket) {
    /** call: the HTTP call that upgraded to this web socket, null once released. */
    val h: CallRef?
        get() = (reflect.Members.get(real, "call") as Call?)?.let { CallRef(it) }

    class CallRef(@JvmField val real: Call) {
        /** cancel(). */
        fun c() = real.cancel()
    }
}
