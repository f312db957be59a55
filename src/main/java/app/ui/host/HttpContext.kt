package app.ui.host

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import wristband.balance.TokenLookup

/**
 * Tells the charge screen whether the venue data it sells from (tokens and catalog) has been
 * loaded into the local stores yet.
 */
class HttpContext(internal val venueRepository: TokenLookup) {

    /** [isLoading] while no venue data is stored. */
    data class LoadState(val isLoading: Boolean)

    /**
     * Emits the current state and again after every venue data refresh. A failed store read ends
     * the wait (isLoading false), so the screen shows what it has rather than loading forever.
     */
    fun observe(): Flow<LoadState> =
        venueRepository.venueData
            .map { venueData -> LoadState(isLoading = venueData == null) }
            .catch { emit(LoadState(isLoading = false)) }
}
