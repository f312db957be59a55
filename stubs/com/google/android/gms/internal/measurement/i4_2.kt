// Stand-in for a Play services measurement flags holder (short name com.google.android.gms.internal.measurement.i4_2, read through g4_2.b): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** a, b, e: Boolean flags; the SDK's declared defaults are not known here, so the stand-in declares false (feature off). */
object i4_2 {
    @JvmField
    val a: MeasurementFlag<Boolean> = MeasurementFlag(false)

    @JvmField
    val b: MeasurementFlag<Boolean> = MeasurementFlag(false)

    @JvmField
    val e: MeasurementFlag<Boolean> = MeasurementFlag(false)
}
