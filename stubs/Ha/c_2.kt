// Stand-in for kotlin.jvm.functions.Function1 (short name Ha.c_2): a plain Function1, so real Kotlin/Compose code can call it.
package Ha

interface c_2 : Function1<Any?, Any?>, ra.e_2
