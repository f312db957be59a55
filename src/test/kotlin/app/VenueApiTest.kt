package app

import app.auth.AuthRepository
import app.auth.TokenStore
import app.http.retry.TokenChangeWaiter
import app.auth2.AuthService
import app.auth4.SessionManager
import app.catalog.local.CatalogLocalDataSource
import app.data.AuthLocalStore
import auth.InvalidCredentials
import auth.LoginRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import java.util.concurrent.CompletableFuture

/**
 * The app's own client code, as the program's DI graph builds it, against the venue server stand-in:
 * the terminal's credentials from its setup QR code buy an app token, an operator logs in, and a wrong
 * password comes back as the app's own error.
 */
@RunWith(RobolectricTestRunner::class)
class VenueApiTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun prepare() = ProgramStart.prepare()
    }

    @Test
    fun terminalTokenAndOperatorLogin() = runBlocking {
        ProgramStart.launch()
        val graph = ProgramStart.graph()
        ProgramStart.setUpTerminal()

        val token = (graph.provider28.get() as AuthRepository).requestToken()
        val claims = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
        assertTrue(claims, claims.contains("\"terminal_id\":\"b362e02e-095e-417d-8b25-d94c7ad69459\""))

        val auth = graph.provider113.get() as AuthService
        val login = auth.login(LoginRequest("cashier@harbour.example", "Cashier#2024"))
        assertTrue("login failed: ${login.exceptionOrNull()}", login.isSuccess)
        val wrong = auth.login(LoginRequest("cashier@harbour.example", "not-the-password"))
        assertEquals(InvalidCredentials::class.java, wrong.exceptionOrNull()?.javaClass)
    }

    /**
     * A refresh token that the server refuses ends the operator's session at once: the refresh
     * request's own 401 is not answered with another refresh (that one waited for the first).
     */
    @Test
    fun aRefusedRefreshTokenEndsTheSession() {
        val (activity, nav) = ProgramStart.launchSignedIn("transactions_screen")
        val tokens = ProgramStart.graph().provider55.get() as AuthLocalStore
        val catalog = ProgramStart.graph().provider60.get() as CatalogLocalDataSource
        assertTrue(runBlocking { tokens.getTokens().isNotEmpty() && catalog.getProducts().isNotEmpty() })
        synchronized(ProgramStart.server.state) { ProgramStart.server.state.refreshGrants.clear() }
        val sessions = ProgramStart.graph().provider32.get() as SessionManager
        val refreshed = CompletableFuture.supplyAsync { runBlocking { sessions.refreshAfterUnauthorized() } }
        ProgramStart.waitFor(activity, "the refused refresh") { refreshed.isDone }
        assertFalse(refreshed.get())
        ProgramStart.waitFor(activity, "the sign-in screen") { nav.currentDestination?.route == "login_screen" }
        // The session's venue data goes with it.
        assertTrue(runBlocking { tokens.getTokens().isEmpty() && catalog.getProducts().isEmpty() })
    }

    /**
     * A request sent before the terminal had a token is refused; by then another request's refresh
     * has fetched one. Its retry takes that token: a second refresh would clear it from under the
     * other request's retry, which then went out without one (the venue failed to load with a 401).
     */
    @Test
    fun aRequestRefusedForWantOfATokenTakesTheOneFetchedMeanwhile() = runBlocking {
        var refreshes = 0
        val store = object : TokenStore {
            override val tokenFlow = MutableStateFlow<String?>("fetched-meanwhile")
            override suspend fun refreshAfterUnauthorized(): Boolean = false.also { refreshes++; tokenFlow.value = null }
        }
        assertTrue(TokenChangeWaiter(store, null).await())
        assertEquals(0, refreshes)
    }
}
