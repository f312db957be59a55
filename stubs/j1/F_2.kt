// Stand-in for androidx.compose.ui.graphics.vector.VectorKt (short name j1.F_2): a = DefaultFillType, the real one.
package j1

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

object F_2 {
    val a: PathFillType = DefaultFillType
}
