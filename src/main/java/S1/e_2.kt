package S1

import N4.k_2
import T1.a_2
import util.combineHash

internal class e_2(
    @JvmField val a: Float,
    @JvmField val b: Float,
    @JvmField val c: a_2
) : c_2 {
    // 4294967296L is the Sp unit type
    override fun I(value: Long): Float {
        check(p_2.a(o_2.b(value), 4294967296L)) { "Only Sp can convert to Px" }
        return c.b(o_2.c(value))
    }

    override fun b(): Float = a

    override fun k(): Float = b

    override fun t(value: Float): Long {
        return k_2.e(c.a(value), 4294967296L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is e_2) return false
        // compareTo is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, which
        // keeps equals consistent with Float.hashCode below.
        if (a.compareTo(other.a) != 0) return false
        if (b.compareTo(other.b) != 0) return false
        if (c != other.c) return false
        return true
    }

    override fun hashCode(): Int {
        val densityHash = a.hashCode() * 31
        val combined = combineHash(b, densityHash, 31)
        return c.hashCode() + combined
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$a, fontScale=$b, converter=$c)"
    }
}
