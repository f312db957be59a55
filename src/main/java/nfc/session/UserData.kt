/*
 * Carries an optional user ID and name, plus an email that defaults to null.
 */
package nfc.session

import java.util.UUID

data class UserData(val userId: UUID?, val email: String? = null, val name: String?)
