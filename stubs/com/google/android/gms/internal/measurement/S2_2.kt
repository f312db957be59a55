// Stand-in for a Play services measurement flags supplier (short name com.google.android.gms.internal.measurement.S2_2): b supplies the U2_2 flags holder; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

object S2_2 {
    @JvmField
    val b: Supplier<U2_2> = Supplier { U2_2 }
}
