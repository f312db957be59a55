/*
 * Runs a suspend block directly in the caller's frame as the body of a scope coroutine, then
 * completes that coroutine by hand and returns either its final value or COROUTINE_SUSPENDED. The
 * file-level suppression lets it call kotlinx.coroutines internals such as makeCompletingOnce and
 * unboxState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.wallet

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Starts [block] undispatched in [receiver]. Unless [startIsPriority] is set, a timeout
// of [receiver] itself hands back the block's own result instead of the timeout.
internal fun <T> invokeUndispatched(
    receiver: ScopeCoroutine<T>,
    startIsPriority: Boolean,
    scope: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T,
): Any? {
    val result: Any? = try {
        // Starts the block without going through a dispatcher; the call yields COROUTINE_SUSPENDED
        // if the block suspends.
        block.startCoroutineUninterceptedOrReturn(scope, receiver)
    } catch (e: DispatchException) {
        val cause = e.cause
        // A dispatch failure completes the receiver with the wrapped cause and rethrows that
        // cause, not the wrapper.
        receiver.makeCompleting(CompletedExceptionally(cause))
        throw cause
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = receiver.makeCompletingOnce(result)
    // Children are still running, so the receiver finishes later and the caller sees a suspension.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    receiver.afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        if (!startIsPriority) {
            val cause = state.cause
            if (cause is TimeoutCancellationException && cause.coroutine === receiver) {
                if (result is CompletedExceptionally) throw result.cause
                return result
            }
        }
        throw state.cause
    }
    return state.unboxState()
}
