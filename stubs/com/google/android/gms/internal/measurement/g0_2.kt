// Stand-in for a Play services measurement client task (short name com.google.android.gms.internal.measurement.g0_2; kind 2 registers an event listener): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** Registers [listener] with [client]'s service when run (on the client's task thread); nothing happens while no service is loaded. */
class g0_2(
    private val client: f0_2,
    private val listener: d0_2,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        client.h?.registerOnMeasurementEventListener(listener)
    }
}
