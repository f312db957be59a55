package biometricstate

/** Strong biometrics are enrolled and usable. */
object BiometricAvailable : BiometricAvailability
