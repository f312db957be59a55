// Stand-in for a Play services measurement flags holder (short name com.google.android.gms.internal.measurement.K3_2, read through I3_2.b): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** b: a Boolean flag; the SDK's declared default is not known here, so the stand-in declares false (feature off). */
object K3_2 {
    @JvmField
    val b: MeasurementFlag<Boolean> = MeasurementFlag(false)
}
