// Stand-in for Play services measurement's Binder wrapper of an OnEventListener (short name com.google.android.gms.internal.measurement.d0_2): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import events.EventCallback

/** The Binder the measurement service calls back on; [a] is the app's listener. */
class d0_2(@JvmField val a: EventCallback) : Binder(), IInterface {
    override fun asBinder(): IBinder = this
}
