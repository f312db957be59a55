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
    sessionRepository: SessionRepository,
    scope: CoroutineScope,
) {

    /** Tenant id and path of the signed-in user. */
    data class Tenant(val tenantId: String, val tenantPath: String)

    val currentTenant: StateFlow<Tenant?> = sessionRepository.userFlow
        .map { user -> user?.toTenant() }
        .stateIn(scope, SharingStarted.Eagerly, null)

    private fun User.toTenant(): Tenant? {
        val id = tenantId
        val path = tenantPath
        // A user without both values (the profile gives blanks for missing ones) sends no tenant
        // headers.
        if (id.isNullOrBlank() || path.isNullOrBlank()) return null
        return Tenant(id, path)
    }
}
