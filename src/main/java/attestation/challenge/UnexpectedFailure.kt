package attestation.challenge

/**
 * Any failure that is neither a network nor an HTTP error; [cause] is the original error.
 */
data class UnexpectedFailure(override val cause: Throwable) :
    RemoteException2("Unexpected failure", cause) {
    /**
     * Replaces the data-class toString, so the output shows only the cause.
     */
    override fun toString(): String = "Unexpected(cause=$cause)"
}
