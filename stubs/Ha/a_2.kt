// Stand-in for kotlin.jvm.functions.Function0 (short name Ha.a_2): a plain Function0, so real Kotlin/Compose code can call it.
package Ha

interface a_2 : Function0<Any?>, ra.e_2
