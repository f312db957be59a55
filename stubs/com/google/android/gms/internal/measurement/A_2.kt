// Stand-in for a Play services measurement function interface (short name com.google.android.gms.internal.measurement.A_2): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/** Applies a value to a copy of a builder and returns the copy. */
interface A_2 {
    fun j(value: n_2): Any?
}
