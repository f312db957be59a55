package app.user

/**
 * The signed-in user as the screens show it: id, display name and login name (the email, null
 * when the profile has none).
 */
data class UserRoleSnapshot(
    val id: String,
    val displayName: String,
    val username: String?,
)
