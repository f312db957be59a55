// Stand-in for a Play services measurement flags holder (short name com.google.android.gms.internal.measurement.c4_2, read through a4_2.b): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** a: a Boolean flag; the SDK's declared default is not known here, so the stand-in declares false (feature off). */
object c4_2 {
    @JvmField
    val a: MeasurementFlag<Boolean> = MeasurementFlag(false)
}
