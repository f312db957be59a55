// Stand-in for androidx.compose.material3.ModalBottomSheetKt (invented name material.Sheets): the sheet state and ModalBottomSheet, handed on to the real ones.
package material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import graphics.Colors
import lambdas.ComposableBlock
import runtime.Composer

@OptIn(ExperimentalMaterial3Api::class)
object Sheets {
    /** rememberModalBottomSheetState() with its defaults. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun rememberSheetState(composer: Composer, changed: Int, defaults: Int): SheetState =
        Composer.call(composer) { rememberModalBottomSheetState() }

    /**
     * ModalBottomSheet(onDismissRequest, modifier, sheetState, …, shape, containerColor, …, content):
     * the lowered call sets the shape and container colour and leaves the rest at their defaults.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun bottomSheet(
        onDismiss: () -> Unit, modifier: Modifier?, sheetState: SheetState, sheetMaxWidth: Float, gesturesEnabled: Boolean,
        shape: Shape, containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long,
        dragHandle: Any?, windowInsets: Any?, properties: Any?, content: ComposableBlock,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = modifier ?: Modifier,
                sheetState = sheetState,
                shape = shape,
                containerColor = Colors.of(containerColor),
                content = content.scoped<ColumnScope>(),
            )
        }
    }
}
