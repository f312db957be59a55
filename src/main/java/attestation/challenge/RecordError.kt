/*
 * MasterSecretState case carrying a RemoteException2, which toString prints under the short name
 * Error.
 */
package attestation.challenge

data class RecordError(val cause: RemoteException2) : MasterSecretState {
    override fun toString(): String = "Error(cause=$cause)"
}
