package biometricstate

/** The device supports biometrics but none is enrolled. */
object BiometricNotEnrolled : BiometricAvailability
