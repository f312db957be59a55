// Stand-in for a Play services measurement flags supplier (short name com.google.android.gms.internal.measurement.g4_2): b supplies the i4_2 flags holder; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

object g4_2 {
    @JvmField
    val b: Supplier<i4_2> = Supplier { i4_2 }
}
