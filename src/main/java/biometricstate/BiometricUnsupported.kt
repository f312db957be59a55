package biometricstate

/** The device has no usable biometric hardware, or reported a code the app does not know. */
object BiometricUnsupported : BiometricAvailability
