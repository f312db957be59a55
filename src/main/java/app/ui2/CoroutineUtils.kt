/*
 * Starts suspend lambdas by hand through the coroutine runtime's internal continuation classes and
 * provides index bound checks. The file-level suppression lets it reach those internal types. The
 * index checks build their messages with lenientFormat and throw IndexOutOfBoundsException, or
 * IllegalArgumentException when the size is negative.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.ui2.JsonFormatUtils.lenientFormat
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

object CoroutineUtils {
    /**
     * A compiled suspend lambda builds its own coroutine through create. Any other lambda is
     * wrapped by one of two wa classes, chosen by whether the completion's context is
     * EmptyCoroutineContext.
     */
    fun ((Any?, Continuation<Any?>) -> Any?).createCoroutine(receiver: Continuation<*>, completion: Continuation<Any?>): Continuation<*> =
        (this as? BaseContinuationImpl)?.create(receiver, completion) ?: run {
            val context = completion.context
            if (context === EmptyCoroutineContext) wa.d_2(this, completion, receiver)
            else wa.e_2(completion, context, this, receiver)
        }
    /**
     * Only a ContinuationImpl can be intercepted; any other continuation is returned unchanged.
     */
    fun Continuation<*>.intercepted(): Continuation<*> =
        (this as? ContinuationImpl)?.intercepted() ?: this
    /**
     * Invokes the lambda at once on the calling thread with a wrapped completion and no
     * interception, and returns whatever it returns.
     */
    fun ((Any?, Continuation<Any?>) -> Any?).startUnintercepted(value: Any?, completion: Continuation<Any?>): Any? {
        val context = completion.context
        val completion2: BaseContinuationImpl = if (context === EmptyCoroutineContext) wa.f_2(completion) else wa.g_2(completion, context)
        return invoke(value, completion2)
    }
    /**
     * Valid indexes are 0 until size. For example, index 3 with size 3 fails with "index (3) must
     * be less than size (3)". A negative size is only checked when the index is non-negative.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) return
        val message = if (index >= 0) {
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        } else lenientFormat("%s (%s) must not be negative", "index", index)
        throw IndexOutOfBoundsException(message)
    }
    /**
     * A position may equal size, so index 3 with size 3 passes.
     */
    fun checkPositionIndex(index: Int, size: Int) { if (index < 0 || index > size) throw IndexOutOfBoundsException(badPositionIndex(index, size, "index")) }
    /**
     * The message names the first bound that fails. With start 4, end 2 and size 5, the start is
     * in range and the end lies in 0..5, so the message says end index (2) must not be less than
     * start index (4).
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException(
            if (start < 0 || start > size) badPositionIndex(start, size, "start index")
            else if (end in 0..size) lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
            else badPositionIndex(end, size,"end index"),
        )
    }
    /**
     * A negative index is reported before the size is checked.
     */
    fun badPositionIndex(index: Int, size: Int, desc: String): String = when {
        index < 0 -> lenientFormat("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
