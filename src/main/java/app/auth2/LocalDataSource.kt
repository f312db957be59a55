package app.auth2

import android.content.SharedPreferences
import auth.User
import auth.UserRoleValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the signed-in [User] in [prefs], one key per field, so the user survives a restart.
 */
class LocalDataSource(
    private val prefs: SharedPreferences,
) {

    suspend fun save(user: User) = withContext(Dispatchers.IO) {
        prefs.edit()
            .putString(KEY_ID, user.id)
            .putString(KEY_NAME, user.name)
            .putString(KEY_EMAIL, user.email)
            .putString(KEY_ROLE, user.role.name)
            .putString(KEY_TENANT_ID, user.tenantId)
            .putString(KEY_TENANT_PATH, user.tenantPath)
            .commit()
        Unit
    }

    /**
     * The stored user, or null when none is stored. A role name this build does not know reads as
     * [UserRoleValue.UNKNOWN].
     */
    suspend fun load(): User? = withContext(Dispatchers.IO) {
        val id = prefs.getString(KEY_ID, null) ?: return@withContext null
        val name = prefs.getString(KEY_NAME, null) ?: return@withContext null
        val roleName = prefs.getString(KEY_ROLE, null) ?: return@withContext null
        val role = UserRoleValue.entries.firstOrNull { it.name == roleName } ?: UserRoleValue.UNKNOWN
        User(
            id = id,
            name = name,
            email = prefs.getString(KEY_EMAIL, null),
            role = role,
            tenantId = prefs.getString(KEY_TENANT_ID, null),
            tenantPath = prefs.getString(KEY_TENANT_PATH, null),
        )
    }

    suspend fun clear() = withContext(Dispatchers.IO) {
        prefs.edit()
            .remove(KEY_ID)
            .remove(KEY_NAME)
            .remove(KEY_EMAIL)
            .remove(KEY_ROLE)
            .remove(KEY_TENANT_ID)
            .remove(KEY_TENANT_PATH)
            .commit()
        Unit
    }

    private companion object {
        const val KEY_ID = "user_id"
        const val KEY_NAME = "user_name"
        const val KEY_EMAIL = "user_email"
        const val KEY_ROLE = "user_role"
        const val KEY_TENANT_ID = "user_tenant_id"
        const val KEY_TENANT_PATH = "user_tenant_path"
    }
}
