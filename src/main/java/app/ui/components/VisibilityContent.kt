/*
 * Stacks an enrollment status, an action button shown only to admins and, for an empty request, a
 * thin progress bar, all spaced 12dp apart.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import auth.UserRoleValue
import app.enrollment.EnrollState
import app.enrollment.EmptyRequest

@Composable
fun AnimatedVisibilityScope.VisibilityContent(
    item: EnrollState,
    role: UserRoleValue,
    loading: Boolean,
    onAdd: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        StatusContent(state = item)

        // Only ADMIN and SUPER_ADMIN get the button. For any other role, loading and onAdd go
        // unused and only the status shows.
        if (role == UserRoleValue.ADMIN || role == UserRoleValue.SUPER_ADMIN) {
            ActionButtonForS8State(
                state = item,
                isLoading = loading,
                onClick = onAdd
            )
        }

        // With no progress value, the 2dp bar is indeterminate and stays visible while the item is
        // an EmptyRequest.
        if (item is EmptyRequest) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().height(2.dp)
            )
        }
    }
}
