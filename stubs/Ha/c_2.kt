// Stand-in for kotlin.jvm.functions.Function1 (short name Ha.c_2): a plain Function1, so real Kotlin/Compose code can call it.
package Ha

interface c_2 : Function1<Any?, Any?>, ra.e_2 {
    companion object {
        /** The function itself when it already is a c_2, otherwise a c_2 that hands each call on to it. */
        @JvmStatic
        fun <T> of(function: (T) -> Any?): c_2 {
            if (function is c_2) return function
            return object : c_2 {
                @Suppress("UNCHECKED_CAST")
                override fun invoke(p1: Any?): Any? = function(p1 as T)
            }
        }
    }
}
