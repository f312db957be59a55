package auth

/**
 * Why a login failed. Each subtype names the string resource shown to the user; the failure travels
 * as the exception of a failed [Result], so it is a [Throwable].
 */
sealed class AuthError : Exception() {
    /** The string resource shown to the user for this failure. */
    abstract val messageResId: Int
}
