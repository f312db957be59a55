package biometricstate

/**
 * Whether strong biometric login can be offered on this device, as BiometricAvailabilityChecker
 * maps the platform's canAuthenticate code.
 */
sealed interface BiometricAvailability
