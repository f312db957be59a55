/*
 * Returns at once when the host is inactive. Otherwise it passes the collector the channel flow
 * wrapped with a flag-setting lambda, and calls error() if the flag is still false afterwards.
 */
package app.ui.host

import Wa.i0_2
import Wa.v_2
import app.flow.FlowScope
import kotlin.jvm.internal.Ref

internal suspend fun ProgressHost.collectProgress(collector: suspend (Any) -> Unit, scope: FlowScope) {
    if (!isActive) return
    val wasProgressCollected = Ref.BooleanRef()
    val progress = i0_2.j(scope.channel)
    // Marks the progress flow as collected once collection starts
    val trackedProgress = v_2(progress) { wasProgressCollected.element = true }
    collector(trackedProgress)

    if (!wasProgressCollected.element) {
        error("You must collect the progress flow")
    }
}
