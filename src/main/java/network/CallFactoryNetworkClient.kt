/*
 * Runs a request as a suspending call: the request is converted and passed to r_2 with the
 * factory, the call is enqueued with a callback bound to the continuation, and the coroutine
 * resumes with the raw G_2 response. The response is converted to a NetworkResponse and given to
 * the caller's block.
 */
package network

import Db.r_2
import kotlinx.coroutines.suspendCancellableCoroutine
import network.callback.ContinuationCallback
import network.conversion.toNetworkResponse
import network.conversion.toRequest
import network.model.NetworkRequest
import network.model.NetworkResponse
import zb.G_2
import zb.u_2

data class CallFactoryNetworkClient(private val callFactory: u_2) {

    companion object {
        @JvmStatic
        suspend fun <T> executeRequest(
            callFactory: u_2,
            request: NetworkRequest,
            block: suspend (NetworkResponse) -> T,
        ): T {
            val call = r_2(callFactory, request.toRequest(), false)
            // Enqueue the call and cancel it when the coroutine is cancelled.
            val response = suspendCancellableCoroutine<G_2> { continuation ->
                val callback = ContinuationCallback(call, continuation)
                call.d(callback)
                // The callback is registered as the cancellation handler, so cancelling the
                // coroutine reaches the same object that holds the call.
                continuation.invokeOnCancellation(callback)
            }
            // use closes the response after the block returns or throws, so the block must not
            // keep the response for later.
            return response.use { block(it.toNetworkResponse()) }
        }
    }
}
