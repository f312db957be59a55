package biometric.login

/**
 * One-shot event sent on LoginViewModel's channel once a login has succeeded, so the screen
 * navigates on.
 */
object LoginSuccessEvent
