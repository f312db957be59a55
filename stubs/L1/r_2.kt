// Stand-in for androidx.compose.ui.text.input.OffsetMapping (short name L1.r_2): wraps the real mapping; q(offset) = originalToTransformed(offset).
package L1

import androidx.compose.ui.text.input.OffsetMapping

class r_2(@JvmField val real: OffsetMapping) {
    /** originalToTransformed(offset). */
    fun q(offset: Int): Int = real.originalToTransformed(offset)
}
