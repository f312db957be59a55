// Stand-in for kotlin.jvm.functions.Function3 (short name Ha.f_2): a plain Function3.
package Ha

interface f_2 : Function3<Any?, Any?, Any?, Any?>, ra.e_2
