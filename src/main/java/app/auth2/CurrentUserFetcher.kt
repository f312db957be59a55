/*
 * Loads the signed-in user's profile from auth/me and maps it into a User. The role comes from the
 * first entry in roles after normalization. A missing role becomes VIEWER, and an unrecognized one
 * is logged, reported to Crashlytics and also becomes VIEWER. HTTP failures become an
 * IllegalStateException that carries only the status and the body length, while transport errors
 * pass their original cause through.
 */
package app.auth2

import converters.Converters
import auth.remote.dto.UserProfileDto
import app.errors.ErrorSite
import android.util.Log
import app.network.ApiClient
import app.network.ApiResultError
import app.network.ApiResultFailure
import app.network.ApiResultSuccess
import auth.User
import auth.UserRoleValue
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * GET auth/me -> [User] on success, a failed [Result] otherwise.
 *
 * Security: never exposes the raw error body in thrown exceptions.
 * Failure messages include the status code and body length only.
 *
 * Thread safety: stateless -- each call is independent.
 */
internal class CurrentUserFetcher(
    private val apiClient: ApiClient,
    converters: Converters,
) {

    suspend fun fetchCurrentUser(): Result<User> {
        return when (val result = apiClient.get("auth/me", UserProfileDto.serializer())) {
            is ApiResultSuccess<*> -> {
                val dto = result.data as UserProfileDto
                // Only the first role is read, and any further roles are ignored.
                val roleName = dto.roles.firstOrNull()
                val role = if (roleName.isNullOrBlank()) {
                    UserRoleValue.VIEWER
                } else {
                    // Dashes and spaces become underscores before uppercasing, so "tenant-admin"
                    // and "tenant admin" both look up TENANT_ADMIN.
                    val normalized = roleName.replace('-', '_').replace(' ', '_').uppercase()
                    try {
                        UserRoleValue.valueOf(normalized)
                    } catch (
                        _: IllegalArgumentException,
                    ) {
                        Log.e("AuthMapper", "Unknown role: $roleName")
                        // The role name appears only in the local log line above and is kept out
                        // of the reported exception's message.
                        val error = IllegalStateException("Auth role lookup failed: errorClass=unknown_enum")
                        @Suppress("UNUSED_VARIABLE")
                        val site = ErrorSite.MASTER_SECRET
                        // Reporting is best effort and must never break the login flow.
                        try {
                            // Any Throwable raised by the reporter is caught and dropped, so
                            // reporting cannot turn a lookup into a failed fetch.
                            val reporter = FirebaseCrashlytics.getInstance()
                            reporter.setCustomKey("where", "AUTH")
                            reporter.recordException(error)
                        } catch (_: Throwable) {
                        }
                        UserRoleValue.VIEWER
                    }
                }
                val rawEmail = dto.email
                // Name falls back to subjectId when email is null or blank. Email is stored as ""
                // only when it is null, so a blank email is kept as-is.
                val userName = if (rawEmail.isNullOrBlank()) dto.subjectId else rawEmail
                Result.success(
                    User(
                        id = dto.subjectId,
                        name = userName,
                        email = rawEmail ?: "",
                        role = role,
                        tenantId = dto.tenantId ?: "",
                        tenantPath = dto.tenantPath ?: "",
                    ),
                )
            }
            is ApiResultFailure -> {
                // Only the body's length is recorded, 0 when there is no body, so the body text
                // never reaches the exception message.
                val bodyLen = result.body?.length ?: 0
                Result.failure(
                    IllegalStateException(
                        "auth/me failed (status=${result.status}, bodyLength=$bodyLen)",
                    ),
                )
            }
            is ApiResultError -> Result.failure(result.cause)
        }
    }
}
