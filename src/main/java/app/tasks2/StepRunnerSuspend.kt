/*
 * Runs the optional beforeStep hook, then the step; no after hook.
 */
package app.tasks2

import steps.ActionStep

internal suspend fun StepRunnerSuspend(
    context: CacheRecord,
    step: ActionStep,
    input: RegistrationFailedState
) {
    context.beforeStep?.invoke()
    step.execute(input)
}
