package terminal.sync

import auth.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Holds the tenant of the signed-in user, which the tenant headers (X-Tenant-Id, X-Tenant-Path)
 * are built from. Follows the user of [sessionRepository]; null while nobody is signed in or the
 * user has no tenant.
 */
class TerminalStateHolder(
    private val sessionRepository: dagger.Lazy<SessionRepository>,
    private val scope: CoroutineScope,
) {

    /** Tenant id and path of the signed-in user. */
    data class Tenant(val tenantId: String, val tenantPath: String)

    /** Started on first read, so the holder can exist before the session repository is built. */
    val currentTenant: StateFlow<Tenant?> by lazy {
        sessionRepository.get().userFlow
            .map { user -> user?.toTenant() }
            .stateIn(scope, SharingStarted.Eagerly, null)
    }

    private fun User.toTenant(): Tenant? {
        val id = tenantId
        val path = tenantPath
        // A user without both values (the profile gives blanks for missing ones) sends no tenant
        // headers.
        if (id.isNullOrBlank() || path.isNullOrBlank()) return null
        return Tenant(id, path)
    }
}
