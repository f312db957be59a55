// Stand-in for a Play services measurement flags supplier (short name com.google.android.gms.internal.measurement.a4_2): b supplies the c4_2 flags holder; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

object a4_2 {
    @JvmField
    val b: Supplier<c4_2> = Supplier { c4_2 }
}
