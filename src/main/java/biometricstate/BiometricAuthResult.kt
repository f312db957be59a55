package biometricstate

/** Outcome of one biometric prompt, as BiometricAuthCallback reports it. */
sealed class BiometricAuthResult {
    /** The user authenticated with a strong biometric. */
    object Success : BiometricAuthResult()

    /** The prompt was dismissed by the user or with its negative button. */
    object Cancelled : BiometricAuthResult()

    /** The prompt ended with an error; [message] is the platform's error text. */
    data class Error(val message: String) : BiometricAuthResult()
}
