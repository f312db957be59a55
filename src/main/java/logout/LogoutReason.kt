package logout

/**
 * Why the session was ended.
 */
enum class LogoutReason {
    /** The server rejected the refresh token (401 from the refresh endpoint), without user action. */
    SILENT_401,
}
