/*
 * Cancels scope when unfinished, not done and active, then records finish and invokes callback.
 */
package app.ui.host

internal suspend fun ProgressHost.completeCallback(finish: Boolean) {
    if (!finish && !isDone && isActive) scope?.cancel()
    isActive = finish
    callback?.invoke()
}
