// Stand-in for Play services' RemoteCall<A, ResultT> (invented name remote.RemoteTask): runs one call on a connected client and completes a TaskCompletionSource; plain interface.
package remote

interface RemoteTask<A, B> {
    fun run(client: A, completion: B)
}
