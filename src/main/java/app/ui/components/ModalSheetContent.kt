/*
 * Passes its four arguments unchanged to SyncOptionsContent within the caller's column and adds no
 * layout of its own.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.ModalSheetContent(
    kind: Int,
    loading: Boolean,
    onAdd: () -> Unit,
    onConfirm: () -> Unit
) {
        SyncOptionsContent(
            kind = kind,
            loading = loading,
            onAdd = onAdd,
            onConfirm = onConfirm
        )
    }
