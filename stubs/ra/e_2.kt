// Stand-in for kotlin.Function (short name ra.e_2): marker for any function value; extends the real kotlin.Function.
package ra

interface e_2 : Function<Any?>
