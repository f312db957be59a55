package app.ble.gattserver

import app.flow.CollectorDispatch
import kotlin.jvm.internal.x_2

/** Collects the repository's session state for as long as the caller's coroutine runs. */
internal suspend fun HceSessionManager.collectSessionState() {
    // Suspends for as long as the collected flow keeps emitting.
    val capturedRef = x_2(0)
    masterSecretRepository.sessionState.collect(CollectorDispatch(this, 10, capturedRef))
}
