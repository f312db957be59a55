package app.enrollment

/**
 * The Android Keystore is unavailable; [causeClass] names the class of the underlying failure.
 */
data class KeystoreUnavailable(
    val causeClass: String,
) : ServerException("Keystore unavailable", null)
