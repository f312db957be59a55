// Stand-in for androidx.room.MultiInstanceInvalidationClient (short name Z2.p_2): wraps the real client; e = stopped, g = its invalidation service (t(tables, clientId) = broadcastInvalidation), f = its client id (private fields, read by reflection).
package Z2

import androidx.room.IMultiInstanceInvalidationService
import java.util.concurrent.atomic.AtomicBoolean

class p_2(@JvmField val real: Any) {
    /** stopped. */
    val e: AtomicBoolean get() = reflect.Members.get(real, "stopped") as AtomicBoolean

    /** clientId. */
    val f: Int get() = reflect.Members.get(real, "clientId") as Int

    /** invalidationService: null until the service is connected. */
    val g: Service? get() = (reflect.Members.get(real, "invalidationService") as IMultiInstanceInvalidationService?)?.let { Service(it) }

    class Service(@JvmField val real: IMultiInstanceInvalidationService) {
        /** broadcastInvalidation(clientId, tables): tells the other instances these tables changed. */
        fun t(tables: Array<String>, clientId: Int) = real.broadcastInvalidation(clientId, tables)
    }
}
