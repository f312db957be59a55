// Stand-in for kotlin.jvm.functions.Function0 (short name Ha.a_2): a plain Function0, so real Kotlin/Compose code can call it.
package Ha

interface a_2 : Function0<Any?>, ra.e_2 {
    companion object {
        /** The function itself when it already is an a_2, otherwise an a_2 that hands each call on to it. */
        @JvmStatic
        fun of(function: () -> Any?): a_2 {
            if (function is a_2) return function
            return object : a_2 {
                override fun invoke(): Any? = function()
            }
        }
    }
}
