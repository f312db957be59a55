// Stand-in for the venue's backend HTTP API (test double, not app code): app tokens for terminal credentials, operator login, refresh and profile.
package venueserver

import java.time.Clock
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import venueserver.Jwt.Companion.claim

/** Who sent a request, from its bearer token. */
sealed class Principal {
    /** A terminal, with the app token its api key was exchanged for (subject type "app"). */
    class App(val terminal: Terminal) : Principal()

    /** An operator, with the access token of a login or refresh (subject type "user"). */
    class User(val operator: Operator) : Principal()
}

/**
 * The request handlers. Each runs its whole check-and-change under the state's monitor, so two
 * requests never see each other half done.
 */
class Handlers(val state: VenueState, private val jwt: Jwt, val clock: Clock) {

    fun now(): Instant = clock.instant()

    /** The sender of [call]; [unauthorized] (a 401) when the bearer token is missing, not ours, expired or its subject is gone. */
    fun principal(call: Call, unauthorized: () -> ApiError): Principal {
        val token = call.bearer() ?: throw unauthorized()
        val claims = jwt.verify(token, now().epochSecond) ?: throw unauthorized()
        if (claims.claim("typ") != "access") throw unauthorized()
        return when (claims.claim("sub_type")) {
            "app" -> {
                val terminal = state.terminals[claims.claim("terminal_id")]
                if (terminal == null || !terminal.active) throw unauthorized()
                Principal.App(terminal)
            }
            "user" -> {
                val operator = state.operators.firstOrNull { it.id == claims.claim("sub") }
                if (operator == null || !operator.active) throw unauthorized()
                Principal.User(operator)
            }
            else -> throw unauthorized()
        }
    }

    // ---------------------------------------------------------------- POST auth/token

    /**
     * Client-credentials grant (bootstrap.auth.dto.ClientCredentialsRequestDto: grant_type,
     * api_key) → bootstrap.auth.dto.TokenResponseDto (access_token, token_type, expires_in; no
     * refresh token: the terminal asks again with its key). 400 for a bad request, 401 for an
     * unknown or retired key (the two statuses AuthRemoteDataSource maps).
     */
    fun appToken(call: Call): Reply = synchronized(state) {
        val body = call.json { Errors.login(400, "Body must be a JSON object") }
        if (body.text("grant_type") != "client_credentials") throw Errors.login(400, "grant_type must be client_credentials")
        val apiKey = body.text("api_key")?.takeIf { it.isNotBlank() } ?: throw Errors.login(400, "api_key is required")
        // Every key is compared, in constant time, so the answer time does not tell how much matched.
        var match: Terminal? = null
        for (terminal in state.terminals.values) if (Bytes.same(terminal.apiKey, apiKey)) match = terminal
        val terminal = match?.takeIf { it.active } ?: throw Errors.login(401, "Invalid terminal credentials")
        val now = now().epochSecond
        val token = jwt.issue(
            Jwt.claims(
                "iss" to ISSUER, "typ" to "access", "sub" to terminal.id, "sub_type" to "app",
                "terminal_id" to terminal.id, "tenant_id" to state.tenant.id, "tenant_path" to state.tenant.path,
                "venue_id" to state.venue.id.toString(), "iat" to now, "exp" to now + state.settings.appTokenTtl,
                "jti" to UUID.randomUUID().toString(),
            ),
        )
        Reply(200, obj("access_token" to token, "token_type" to "Bearer", "expires_in" to state.settings.appTokenTtl))
    }

    // ---------------------------------------------------------------- POST auth/login

    /**
     * Operator login (auth.remote.dto.LoginRequestDto: email, password) →
     * auth.remote.dto.LoginResponseDto (access_token, refresh_token, token_type, expires_in).
     * Errors as app.auth2.AuthService / auth.ServerError read them, body {error, message}:
     * 400 malformed email or missing field, 404 no such account, 401 wrong password, 403 inactive
     * account, 429 too many failed attempts (Retry-After in seconds).
     */
    fun login(call: Call): Reply = synchronized(state) {
        val body = call.json { Errors.login(400, "Body must be a JSON object") }
        val email = body.text("email")?.trim().orEmpty()
        val password = body.text("password").orEmpty()
        if (email.isEmpty() || password.isEmpty()) throw Errors.login(400, "email and password are required")
        if (!EMAIL.matches(email)) throw Errors.login(400, "Invalid email address")
        val key = email.lowercase()
        lockedFor(key)?.let { seconds ->
            throw Errors.login(429, "Too many failed attempts; try again later", mapOf("Retry-After" to seconds.toString()))
        }
        val operator = state.operatorByEmail(email)
        if (operator == null) {
            recordFailure(key)
            throw Errors.login(404, "Account not found")
        }
        if (!Bytes.same(operator.password, password)) {
            recordFailure(key)
            throw Errors.login(401, "Invalid email or password")
        }
        if (!operator.active) throw Errors.login(403, "Account is inactive")
        state.failedLogins.remove(key)
        Reply(200, userTokens(operator))
    }

    /** Seconds left of a lockout of [key], or null when it may try. */
    private fun lockedFor(key: String): Long? {
        val failures = state.failedLogins[key] ?: return null
        val now = now()
        while (failures.isNotEmpty() && failures.first().plusSeconds(state.settings.failedLoginWindow) <= now) failures.removeFirst()
        if (failures.size < state.settings.maxFailedLogins) return null
        val until = failures.last().plusSeconds(state.settings.lockout)
        if (!now.isBefore(until)) return null
        return until.epochSecond - now.epochSecond + if (until.nano > now.nano) 1 else 0
    }

    private fun recordFailure(key: String) {
        state.failedLogins.getOrPut(key) { ArrayDeque() }.addLast(now())
    }

    /** A new access token and a new refresh token for [operator]. */
    private fun userTokens(operator: Operator): JsonObject {
        val now = now()
        val access = jwt.issue(
            Jwt.claims(
                "iss" to ISSUER, "typ" to "access", "sub" to operator.id, "sub_type" to "user",
                "email" to operator.email, "roles" to listOf(operator.role), "tenant_id" to state.tenant.id,
                "tenant_path" to state.tenant.path, "venue_id" to state.venue.id.toString(),
                "iat" to now.epochSecond, "exp" to now.epochSecond + state.settings.accessTokenTtl,
                "jti" to UUID.randomUUID().toString(),
            ),
        )
        val refresh = Bytes.b64url(Bytes.random(32))
        state.refreshGrants[refresh] = RefreshGrant(operator.id, now.plusSeconds(state.settings.refreshTokenTtl))
        return obj(
            "access_token" to access,
            "refresh_token" to refresh,
            "token_type" to "Bearer",
            "expires_in" to state.settings.accessTokenTtl,
        )
    }

    // ---------------------------------------------------------------- POST auth/refresh

    /**
     * auth.remote.dto.RefreshTokenRequestDto (refresh_token) → auth.remote.dto.TokenResponseDto
     * (access_token, token_type, expires_in, refresh_token). The refresh token is single use: it
     * is rotated on every refresh, and an unknown, used or expired one gets 401 (app.auth4.
     * SessionManager logs the operator out on 401).
     */
    fun refresh(call: Call): Reply = synchronized(state) {
        val body = call.json { Errors.login(400, "Body must be a JSON object") }
        val token = body.text("refresh_token")?.takeIf { it.isNotBlank() } ?: throw Errors.login(400, "refresh_token is required")
        val grant = state.refreshGrants.remove(token) ?: throw Errors.login(401, "Invalid refresh token")
        if (!now().isBefore(grant.expiresAt)) throw Errors.login(401, "Refresh token expired")
        val operator = state.operators.firstOrNull { it.id == grant.operatorId }
        if (operator == null || !operator.active) throw Errors.login(401, "Account is inactive")
        Reply(200, userTokens(operator))
    }

    // ---------------------------------------------------------------- GET auth/me

    /**
     * The caller's profile, auth.remote.dto.UserProfileDto: subject_id, subject_type, tenant_id,
     * tenant_path, roles (the operator's role, e.g. "CASHIER"; none for a terminal), email.
     */
    fun me(call: Call): Reply = synchronized(state) {
        when (val who = principal(call) { Errors.login(401, "Not authenticated") }) {
            is Principal.User -> Reply(
                200,
                obj(
                    "subject_id" to who.operator.id, "subject_type" to "user", "tenant_id" to state.tenant.id,
                    "tenant_path" to state.tenant.path, "roles" to listOf(who.operator.role), "email" to who.operator.email,
                ),
            )
            is Principal.App -> Reply(
                200,
                obj(
                    "subject_id" to who.terminal.id, "subject_type" to "app", "tenant_id" to state.tenant.id,
                    "tenant_path" to state.tenant.path, "roles" to emptyList<String>(),
                ),
            )
        }
    }

    companion object {
        const val ISSUER = "venueserver"
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
