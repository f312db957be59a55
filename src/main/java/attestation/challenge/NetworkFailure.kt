/*
 * RemoteException2 that wraps any Throwable as its cause, and whose toString shows only that
 * cause.
 */
package attestation.challenge

data class NetworkFailure(override val cause: Throwable) :
    RemoteException2("Network failure", cause) {
    override fun toString(): String = "Network(cause=$cause)"
}
