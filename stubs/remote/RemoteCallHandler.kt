// Stand-in for Play services' RemoteCall (runs one call on a connected client and completes a TaskCompletionSource); plain interface, Play services cannot run here.
package remote

interface RemoteCallHandler {
    fun accept(client: Any?, completion: Any?)
}
