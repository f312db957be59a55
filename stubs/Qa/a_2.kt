// Stand-in for kotlin.text.Charsets (short name Qa.a_2): b = Charsets.UTF_8, the real one.
package Qa

import java.nio.charset.Charset

object a_2 {
    /** Charsets.UTF_8 (what String.toByteArray() uses by default). */
    @JvmField
    val b: Charset = Charsets.UTF_8
}
