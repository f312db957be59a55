package app.preload.ui

import app.settings.AdvancedSettingsUiState
import app.settings.ReEnrollStatus as ReEnrollFeedback
import app.ui.components.ScreenComponents

/**
 * Item content for a LazyColumn.
 *
 * [kind] selects which section to render: 0 renders the sync state content,
 * any other value renders the confirmation dialog content.
 */
class PreloadItemRenderer(
    val state: AdvancedSettingsUiState,
    val onAction: () -> Unit,
    val kind: Int
) : Function3<androidx.compose.foundation.lazy.a_2, K0.s_2, Int, Unit> {
    override fun invoke(lazyItemScope: androidx.compose.foundation.lazy.a_2, composer: K0.s_2, changed: Int) {
        // With changed = 0x10, (0x10 and 0x11) == 16, so the second argument is false. Any other
        // pattern in bits 0x11 makes it true.
        if (composer.N(changed and 1, (changed and 0x11) != 16)) {
            // Only 0 picks the sync content; every other kind, negatives included, falls to the
            // dialog.
            when (kind) {
                // isReEnrollInProgress is true only while a re-enrollment runs, and a null
                // user gives a null role.
                0 -> ScreenComponents.SyncStateContent(
                    enrollmentState = state.enrollmentState,
                    userRole = state.user?.role,
                    isReEnrollInProgress = state.reEnrollStatus is ReEnrollFeedback.InProgress,
                    onAction = onAction,
                    null,
                    composer,
                    0,
                    16
                )
                else -> ScreenComponents.ConfirmationDialog(
                    showMasterSecretRefreshConfirmation = state.masterSecretState,
                    isMerchant = state.user?.role,
                    venueName = state.tenantInfo?.info?.name,
                    masterSecretRefreshInFlight = state.masterSecretRefreshInFlight,
                    onAction = onAction,
                    null,
                    composer,
                    0,
                    32
                )
            }
        } else {
            composer.Q()
        }
    }
}
