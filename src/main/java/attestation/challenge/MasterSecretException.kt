package attestation.challenge

/**
 * A master-secret lookup that failed before any backend call, e.g. a venue id that is not a UUID;
 * [cause] is the original error.
 */
data class MasterSecretException(override val cause: Throwable) :
    RemoteException2("Master secret failure", cause)
