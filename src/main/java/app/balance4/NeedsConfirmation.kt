/*
 * Wraps a materialization plan and its mode as a PreferenceState value.
 */
package app.balance4

import app.balance4.PreferenceState as SessionManager

data class NeedsConfirmation(
    val plan: MaterializationPlan,
    val kind: MaterializationMode
) : SessionManager
