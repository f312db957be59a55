package app.registration3

/**
 * Step of the wristband registration screen. [RegistrationSuccess] carries the registered data;
 * every other step is a single object.
 */
sealed class RegistrationState

/** The form: name, email and phone are entered; nothing has been sent yet. */
object IdleState : RegistrationState() {
    override fun toString(): String = "Idle"
}

/** The form was accepted; waiting for the wristband to be tapped. */
object WaitingForCardState : RegistrationState() {
    override fun toString(): String = "WaitingForCard"
}

/** The wristband was read and the API-only retry lacks its data; the screen asks for a tap. */
object ReadyState : RegistrationState() {
    override fun toString(): String = "Ready"
}

/** The wristband is being registered with the backend. */
object LoadingState : RegistrationState() {
    override fun toString(): String = "Loading"
}

/** Registration failed for a reason a retry of the backend call may fix. */
object RegistrationFailedState : RegistrationState() {
    override fun toString(): String = "RegistrationFailed"
}

/** The wristband is already assigned to someone else; the only way on is to leave. */
object DefaultSelection : RegistrationState() {
    override fun toString(): String = "AlreadyAssigned"
}

/** The backend rejected the registration; the wristband can be tapped again. */
object NameErrorState : RegistrationState() {
    override fun toString(): String = "Rejected"
}

/** The backend refused the wristband's UID; another email or wristband is needed. */
object PhoneErrorState : RegistrationState() {
    override fun toString(): String = "InvalidWristband"
}

/** The wristband could not be read; it can be tapped again. */
object WristbandErrorState : RegistrationState() {
    override fun toString(): String = "WristbandError"
}
