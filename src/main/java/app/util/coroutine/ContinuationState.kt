/*
 * Holds the state of a suspended ContinuationRunner.run call. On resumption, invokeSuspend stores
 * the result, sets the sign bit of labelBits and re-enters run with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of ContinuationRunner.run
internal class ContinuationState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion)
{
    var owner: Any? = null

    var stateHolder: Any? = null
    var result: Result<Any?> = Result.success(null)
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return ContinuationRunner.run(null, this)
    }

}
