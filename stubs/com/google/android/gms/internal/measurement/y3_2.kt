// Stand-in for a Play services measurement flags holder (short name com.google.android.gms.internal.measurement.y3_2, read through w3_2.b): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** a: a Boolean flag; the SDK's declared default is not known here, so the stand-in declares false (feature off). */
object y3_2 {
    @JvmField
    val a: MeasurementFlag<Boolean> = MeasurementFlag(false)
}
