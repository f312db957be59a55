// Stand-in for a Play services measurement flags supplier (short name com.google.android.gms.internal.measurement.I3_2): b supplies the K3_2 flags holder; plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

object I3_2 {
    @JvmField
    val b: Supplier<K3_2> = Supplier { K3_2 }
}
