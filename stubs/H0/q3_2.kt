// Stand-in for androidx.compose.material3.SheetValue (short name H0.q3_2): the real enum's constants (typed Any so callers need no experimental opt-in).
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package H0

import androidx.compose.material3.SheetValue

object q3_2 {
    @JvmField val Hidden: Any = SheetValue.Hidden
    @JvmField val Expanded: Any = SheetValue.Expanded
    @JvmField val PartiallyExpanded: Any = SheetValue.PartiallyExpanded
}
