// Stand-in for a Play services measurement flags supplier (short name com.google.android.gms.internal.measurement.w3_2): b supplies the y3_2 flags holder; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

object w3_2 {
    @JvmField
    val b: Supplier<y3_2> = Supplier { y3_2 }
}
