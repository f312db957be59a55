// Stand-in for a Play services measurement flags holder (short name com.google.android.gms.internal.measurement.U2_2, read through S2_2.b): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** R: a Long flag; the SDK's declared default is not known here, so the stand-in declares 0 (feature off). */
object U2_2 {
    @JvmField
    val R: MeasurementFlag<Long> = MeasurementFlag(0L)
}
