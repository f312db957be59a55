/*
 * RemoteException2 that exposes the failing Exception as its cause property.
 */
package attestation.challenge

data class LocalPersistenceFailed(override val cause: Exception) : RemoteException2("Persistence failed", cause)
