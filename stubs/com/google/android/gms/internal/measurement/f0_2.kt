// Stand-in for Play services measurement's SDK client (short name com.google.android.gms.internal.measurement.f0_2): its listener list, service handle and task thread; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import android.os.RemoteException
import android.util.Pair
import events.EventCallback
import java.util.concurrent.Executor

/**
 * [a] is the log tag, [h] the loaded measurement service (null when none is loaded), [e] the
 * registered listeners with their Binder wrappers, and b(task) runs a task on the client's own
 * thread (the "dynamite thread") through [executor].
 */
class f0_2(
    @JvmField val a: String,
    @JvmField val h: Service?,
    private val executor: Executor,
) {
    @JvmField
    val e: MutableList<Pair<EventCallback, d0_2>> = ArrayList()

    fun b(task: Runnable) {
        executor.execute(task)
    }

    /** The measurement service as the client calls it. */
    interface Service {
        @Throws(RemoteException::class)
        fun registerOnMeasurementEventListener(listener: d0_2)
    }
}
