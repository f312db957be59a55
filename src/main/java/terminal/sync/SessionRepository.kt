package terminal.sync

import app.analytics.LoginTrigger
import app.auth4.LogoutCoordinator
import app.auth4.SessionManager
import app.cart2.Cart
import app.catalog.local.CartDataSource
import app.sync2.SyncRepository
import auth.LoginResponse
import auth.User
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps auth state in one place.
 *
 * The session manager owns the access token, and this repository owns the user
 * snapshot.
 */
class SessionRepository(
    private val sessionTokenService: SessionManager,
    private val userStorage: SyncRepository,
    private val initScope: CoroutineScope,
    private val databaseRepository: Lazy<LogoutCoordinator>,
    private val cartDataSource: Lazy<CartDataSource>,
) {

    private val userState = MutableStateFlow<User?>(null)

    private val loadingState = MutableStateFlow(false)

    /**
     * Each new collector triggers refreshCart, which is a no-op once the repository is
     * initialized.
     */
    val userFlow = userState.asStateFlow().onStart { refreshCart() }
    val loadingFlow = loadingState.asStateFlow().onStart { refreshCart() }

    private var initialized = false

    private val encryptor = Mutex()

    init {
        // Load the stored session as soon as the repository is created.
        initScope.launch {
            refreshCart()
        }
    }

    /**
     * Clears the stored token and user.
     */
    suspend fun restoreSession() {
        sessionTokenService.clearToken()
        userStorage.clearData()
        userState.value = null
        loadingState.value = false
    }

    /**
     * Syncs the state from whatever is stored on disk.
     * This is the point where the app decides if it starts as guest or user.
     */
    suspend fun refreshCart() {
        encryptor.withLock {
            // The check sits inside the lock, so the init launch, collectors and callers never
            // load twice at once. After a successful load, every later call returns at once.
            if (initialized) return

            try {
                // Reload the stored token before checking it.
                sessionTokenService.reloadToken()
                var hasAccessToken = sessionTokenService.tokenFlow.value != null
                // A refresh is tried only when no token is in memory but a stored session exists.
                val hadStoredSession = !hasAccessToken && sessionTokenService.hasStoredSession()
                if (hadStoredSession) {
                    sessionTokenService.refreshSession(
                        expectedToken = sessionTokenService.tokenFlow.value,
                        trigger = LoginTrigger.PROACTIVE,
                    )
                    hasAccessToken = sessionTokenService.tokenFlow.value != null
                }

                val storedUser = userStorage.loadCached()
                if (hasAccessToken) {
                    userState.value = storedUser
                    // True only when both a token and a cached user are present.
                    loadingState.value = storedUser != null
                } else {
                    // Leaving initialized false here means the next call retries the refresh.
                    if (hadStoredSession && sessionTokenService.hasStoredSession()) {
                        // The refresh gave no token but a session is still stored:
                        // sign out for now and leave the repository uninitialized.
                        userState.value = null
                        loadingState.value = false
                        return
                    }
                    if (storedUser != null) {
                        // User exists but token is missing = bad state. Clear everything.
                        sessionTokenService.clearToken()
                        userStorage.clearData()
                        databaseRepository.get().clearSyncData()
                        databaseRepository.get().clearCachedData()
                        databaseRepository.get().clearAccountData()
                        cartDataSource.get().cart.value = Cart()
                    }
                    // Not logged in = safe default. Guest mode.
                    userState.value = null
                    loadingState.value = false
                }
                initialized = true
            } catch (e: Exception) {
                // Any failure falls back to guest mode without marking the repository initialized.
                userState.value = null
                // initialized stays false, so the next call retries the whole load.
                loadingState.value = false
            }
        }
    }

    /**
     * Stores the token from a fresh login and clears the stored user.
     */
    suspend fun signIn(body: LoginResponse) {
        // Runs any pending initial load first, so that load cannot overwrite the new token and
        // state afterwards.
        refreshCart()
        encryptor.withLock {
            sessionTokenService.saveToken(body)
            userStorage.clearData()
            userState.value = null
            loadingState.value = false
            // Marks the state as settled so later refreshCart calls do not reload from disk.
            initialized = true
        }
    }

    /**
     * Updates the user without changing the access token.
     */
    suspend fun updateUser(body: User) {
        refreshCart()
        userStorage.storeCached(body)
        val hasToken = sessionTokenService.tokenFlow.value != null
        userState.value = body
        // Reflects whether a token is currently held.
        loadingState.value = hasToken
    }
}
