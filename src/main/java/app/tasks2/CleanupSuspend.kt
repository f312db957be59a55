/*
 * Runs a step between optional hooks; afterStep runs even on failure.
 */
package app.tasks2

import steps.ActionStep

internal suspend fun ExpiryDateKey.CleanupSuspend(step: ActionStep) {
    try {
        beforeStep?.invoke()
        step.execute(this)
    } finally {
        afterStep?.invoke()
    }
}
