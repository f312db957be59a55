package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.enrollment.EmptyRequest
import app.enrollment.EmptyResponse
import app.enrollment.EnrollState
import app.enrollment.Enrolled
import app.enrollment.EnrollmentError
import app.preload.ui.LabelValueRow

// The enrolment section's parts that VisibilityContent shows.

/** The terminal's enrolment: since when and with which key, not enrolled, enrolling, or why it failed. */
@Composable
fun StatusContent(state: EnrollState) {
    LabelValueRow(icon = Icons.Filled.VerifiedUser, label = "Enrollment", value = enrollmentText(state))
}

/** Re-enrolment; it waits while one runs or the terminal is enrolling. */
@Composable
fun ActionButtonForS8State(state: EnrollState, isLoading: Boolean, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, enabled = !isLoading && state !is EmptyRequest, modifier = Modifier.fillMaxWidth()) {
        Text("Re-enroll")
    }
}

private fun enrollmentText(state: EnrollState): String = when (state) {
    is Enrolled -> "Enrolled since ${state.enrolledAt} (${state.securityLevel}, key ${state.keyIdHashPrefix})"
    is EmptyResponse -> "Not enrolled"
    is EmptyRequest -> "Enrolling…"
    is EnrollmentError -> "Enrollment failed: ${state.cause.message}"
    else -> "Checking…"
}
