// Stand-in for the continuation frame of TaggedDelegate.collectUntilAbort (a compiled suspend function's ContinuationImpl): keeps label, result and owner, and re-enters the function on resume.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package collect

import app.delegate.TaggedDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(
    private val target: TaggedDelegate,
    completion: Continuation<*>,
) : ContinuationImpl(completion as Continuation<Any?>) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /** The collector that started the collection, kept across the suspension. */
    @JvmField
    var owner: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a re-entry, so the function reuses this frame.
        label = label or Int.MIN_VALUE
        // The source is not read again after the first run.
        return target.collectUntilAbort(FlowSource { }, this)
    }
}
