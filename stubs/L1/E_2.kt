// Stand-in for androidx.compose.ui.text.input.TextInputSession (short name L1.E_2): wraps a real session made with the real public constructor TextInputSession(service, platformService).
package L1

import androidx.compose.ui.text.input.TextInputSession

class E_2(@JvmField val real: TextInputSession) {
    /** TextInputSession(textInputService, platformTextInputService). */
    constructor(service: z_2, platformService: z_2.Platform) : this(TextInputSession(service.real, platformService.real))

    override fun equals(other: Any?): Boolean = other is E_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
}
