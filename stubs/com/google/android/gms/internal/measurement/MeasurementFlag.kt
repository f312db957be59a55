// Stand-in for Play services measurement's Phenotype flag (the SDK's PhenotypeFlag, obfuscated in the SDK; shared by the short-named flag holders X2_2/Z2_2, g4_2/i4_2, w3_2/y3_2): plain stand-in, Play services cannot run here.
package com.google.android.gms.internal.measurement

/**
 * One measurement flag. Phenotype (the server side that overrides flags) cannot be reached here,
 * so a() always yields the value the flag was declared with.
 */
class MeasurementFlag<T>(private val declaredValue: T) {
    /** The flag's current value. */
    fun a(): T = declaredValue
}
