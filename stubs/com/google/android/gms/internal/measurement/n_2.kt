// Stand-in for a Play services measurement value (short name com.google.android.gms.internal.measurement.n_2): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** A value assigned to a named field of a copied builder by [A_2.j]. */
open class n_2
