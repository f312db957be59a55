// Stand-in for a Play services measurement flags supplier (short name com.google.android.gms.internal.measurement.X2_2): b supplies the Z2_2 flags holder; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

object X2_2 {
    @JvmField
    val b: Supplier<Z2_2> = Supplier { Z2_2 }
}
