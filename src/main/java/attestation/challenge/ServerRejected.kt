/*
 * RemoteException2 with a status and a nullable code. The message embeds the status, so 403 gives
 * "Server 403".
 */
package attestation.challenge

data class ServerRejected(val status: Int, val code: String?) : RemoteException2("Server $status", null)
