package credentials

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import qrpayment.ApiCredentials

class CredentialsStore(
    private val prefs: SharedPreferences,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Serializes saves so one save's two writes and its state update never interleave with
     * another's.
     */
    private val mutex = Mutex()

    // The initial value is read on the store's dispatcher.
    private val state: MutableStateFlow<Boolean> = MutableStateFlow(runBlocking(dispatcher) { hasCredentials() })

    val flow: StateFlow<Boolean> = state.asStateFlow()

    /**
     * Whether credentials are stored, as a plain [Flow] for observers that react to changes (an
     * app reset that removes them counts as a logout).
     */
    val loggedIn: Flow<Boolean> get() = flow

    /**
     * Persists the ApiCredentials.
     *
     * Validates non-blankness only; there is no format check on
     * either value.
     */
    suspend fun saveCredentials(credentials: ApiCredentials) {
        // Throws before any write, so blank input leaves prefs and flow untouched.
        require(credentials.apiKey.isNotBlank()) { "apiKey must not be blank" }
        require(credentials.terminalId.isNotBlank()) { "terminalId must not be blank" }

        // Same dispatcher as the initial read.
        withContext(dispatcher) {
            mutex.withLock {
                val editor = prefs.edit()
                editor.putString("app_credentials_api_key", credentials.apiKey)
                editor.putString("app_credentials_terminal_id", credentials.terminalId)
                // commit() is synchronous, so the check below reads the values just written.
                editor.commit()
                state.value = hasCredentials()
            }
        }
    }

    /**
     * The stored credentials, or null unless both values are stored and non-blank. Read on the
     * store's dispatcher, under the same lock as saves.
     */
    suspend fun loadApiCredentials(): ApiCredentials? = withContext(dispatcher) {
        mutex.withLock {
            val apiKey = prefs.getString("app_credentials_api_key", null)
            val terminalId = prefs.getString("app_credentials_terminal_id", null)
            if (apiKey.isNullOrBlank() || terminalId.isNullOrBlank()) null else ApiCredentials(apiKey, terminalId)
        }
    }

    /**
     * True only when both keys exist and hold non-blank strings.
     */
    private fun hasCredentials(): Boolean {
        val apiKey = if (prefs.contains("app_credentials_api_key")) prefs.getString("app_credentials_api_key", null) else null
        val terminalId = if (prefs.contains("app_credentials_terminal_id")) prefs.getString("app_credentials_terminal_id", null) else null
        return apiKey != null && apiKey.isNotBlank()
            && terminalId != null && terminalId.isNotBlank()
    }
}
