/*
 * Carries an email and password for kotlinx serialization.
 */
package auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.symetia.mobile.terminal.auth.data.remote.dto.LoginRequestDto")
data class LoginRequestDto(
    val email: String,
    val password: String
) {
    /**
     * Overrides the generated toString so printing shows the email but masks the password.
     */
    override fun toString(): String = "LoginRequestDto(email='$email', password=***REDACTED***)"
}
