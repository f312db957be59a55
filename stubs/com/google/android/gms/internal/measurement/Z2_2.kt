// Stand-in for a Play services measurement flags holder (short name com.google.android.gms.internal.measurement.Z2_2, read through X2_2.b): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** a: a Long flag; the SDK's declared default is not known here, so the stand-in declares 0 (feature off). */
object Z2_2 {
    @JvmField
    val a: MeasurementFlag<Long> = MeasurementFlag(0L)
}
