// Stand-in for androidx.compose.ui.graphics.vector.VectorKt (invented name drawing.VectorDefaults): the real DefaultFillType.
package drawing

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

object VectorDefaults {
    val fillType: PathFillType = DefaultFillType
}
