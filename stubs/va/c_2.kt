// Stand-in for kotlin.coroutines.Continuation (short name va.c_2): a real Continuation; of() adapts any continuation to it.
package va

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The project's Java coroutine classes take and cast to this type, so every continuation handed to
 * them by the stand-ins goes through [of], which keeps the real continuation and forwards to it.
 */
interface c_2 : Continuation<Any?> {
    companion object {
        /** Returns [continuation] itself when it already is a c_2, otherwise a forwarding wrapper. */
        @JvmStatic
        fun of(continuation: Continuation<*>): c_2 {
            @Suppress("UNCHECKED_CAST")
            return continuation as? c_2 ?: ForwardingContinuation(continuation as Continuation<Any?>)
        }
    }
}

/** Hands context and resumption on to the real continuation. */
internal class ForwardingContinuation(@JvmField val delegate: Continuation<Any?>) : c_2 {
    override val context: CoroutineContext get() = delegate.context
    override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
    override fun toString(): String = delegate.toString()
}
