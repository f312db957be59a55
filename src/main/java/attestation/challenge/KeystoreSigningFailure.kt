/*
 * RemoteException2 with a fixed message and no cause, recording a cause class name as text.
 */
package attestation.challenge

data class KeystoreSigningFailure(val causeClass: String) :
    RemoteException2("Signing failed", null)
