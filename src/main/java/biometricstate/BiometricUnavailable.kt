package biometricstate

/**
 * The hardware exists but cannot be used right now (busy, unknown status, or a security update
 * is required).
 */
object BiometricUnavailable : BiometricAvailability
