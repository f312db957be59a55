/*
 * Email and password for a login call; toString masks the password.
 */
package auth

data class LoginRequest(
    val email: String,
    val password: String,
) {
    override fun toString(): String = "LoginRequest(email='$email', password=***REDACTED***)"
}
