package app.venue

import android.util.Log
import com.google.android.gms.internal.measurement.G1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import terminal.sync.SessionRepository

/**
 * Loads the venue data once, at app start, for a signed-in terminal.
 *
 * Takes the caller's own [continuation] (the state machine of a launched block), so it returns
 * COROUTINE_SUSPENDED when the load suspends and Unit when it finishes at once.
 */
fun load(
    sessionRepository: SessionRepository,
    loadVenueDataUseCase: G1_2,
    continuation: Continuation<Any?>,
): Any? {
    val block: suspend () -> Unit = { loadVenueData(sessionRepository, loadVenueDataUseCase) }
    return block.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Guest mode has no venue to load: the user stays null until a token and a cached user are both
 * present, so nothing is fetched then. A failed load is only logged; the venue setup screen runs
 * its own load when it opens.
 */
internal suspend fun loadVenueData(sessionRepository: SessionRepository, loadVenueDataUseCase: G1_2) {
    // userFlow runs the stored-session load first, so the value read here is the settled one.
    if (sessionRepository.userFlow.first() == null) return
    val result = loadVenueDataUseCase.q()
    result.exceptionOrNull()?.let { error ->
        Log.w("VenueDataLoader", "Venue data load failed: simpleClass=${error::class.simpleName}")
    }
}
