package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.enrollment.EnrollState
import app.preload.ui.EnrollmentSection
import app.preload.ui.VenueKeySection
import attestation.challenge.MasterSecretState
import auth.UserRoleValue

/** The shared screen parts that the lowered bodies call with the composer passed by hand. */
object ScreenComponents {
    /**
     * A row with [label] at the start and [value] at the end. Bit 2 of [default] leaves the value's
     * colour at the theme's text colour; otherwise it is [color] (packed).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun InfoRow(label: String, value: String, color: Long, composer: Any?, changed: Int, default: Int) {
        K0.s_2.call(composer) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(label, style = MaterialTheme.typography.bodyMedium)
                Text(
                    value,
                    color = if (default and 4 == 0) Color(color.toULong()) else Color.Unspecified,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    /**
     * The advanced settings' enrolment section, as PreloadItemRenderer (kind 0) draws it; bit 4 of
     * [default] leaves [modifier] out.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun SyncStateContent(
        enrollmentState: EnrollState?, userRole: UserRoleValue?, isReEnrollInProgress: Boolean, onAction: () -> Unit,
        modifier: Modifier?, composer: Any?, changed: Int, default: Int,
    ) = K0.s_2.call(composer) { EnrollmentSection(enrollmentState, userRole, isReEnrollInProgress, onAction) }

    /**
     * The advanced settings' venue and master-secret section with its refresh ([onAction]), as
     * PreloadItemRenderer (kind 1) draws it; bit 5 of [default] leaves [modifier] out.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun ConfirmationDialog(
        showMasterSecretRefreshConfirmation: MasterSecretState?, isMerchant: UserRoleValue?, venueName: String?,
        masterSecretRefreshInFlight: Boolean, onAction: () -> Unit, modifier: Modifier?, composer: Any?, changed: Int, default: Int,
    ) = K0.s_2.call(composer) {
        VenueKeySection(showMasterSecretRefreshConfirmation, venueName, masterSecretRefreshInFlight, onAction)
    }
}
