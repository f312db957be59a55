// Stand-in for androidx.compose.runtime.CompositionLocal as lowered code types it (short name K0.c1_2): something K0.s_2.j (consume) can read with the real composer. of(local) hands on to a real CompositionLocal; stand-ins such as H0.c0_2.a (material3's LocalColorScheme) read the real local and wrap its value.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package K0

import androidx.compose.runtime.CompositionLocal

abstract class c1_2 {
    /** The local's current value at the composer's position. */
    abstract fun read(composer: s_2): Any?

    companion object {
        /** A real CompositionLocal as a c1_2. */
        @JvmStatic
        fun of(local: CompositionLocal<*>): c1_2 = object : c1_2() {
            @Suppress("UNCHECKED_CAST")
            override fun read(composer: s_2): Any? = composer.real.consume(local as CompositionLocal<Any?>)
        }
    }
}
