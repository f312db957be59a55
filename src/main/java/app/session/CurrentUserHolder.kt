package app.session

import app.user.UserRoleSnapshot
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Latest signed-in user, mirrored from the session's user flow; null while nobody is signed in.
 */
class CurrentUserHolder {
    val current: MutableStateFlow<UserRoleSnapshot?> = MutableStateFlow(null)
}
