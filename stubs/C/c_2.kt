// Stand-in for the path-building helper of material icons (short name C.c_2): d(x, y) = a PathBuilder that has moved to (x, y), the F.A0_2 stand-in over the real builder.
package C

import F.A0_2

object c_2 {
    /** PathBuilder().moveTo(x, y). */
    @JvmStatic
    fun d(x: Float, y: Float): A0_2 = A0_2(0).n(x, y)
}
