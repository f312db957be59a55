// Stand-in for androidx.compose.foundation.gestures.ContentInViewNode.Request (short name f0.g_2): wraps the real request; a = its current bounds (as c1.c_2), b = the continuation resumed once it is in view.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package f0

import androidx.compose.foundation.gestures.ContentInViewNode
import kotlinx.coroutines.CancellableContinuation

class g_2(@JvmField val real: ContentInViewNode.Request) {
    /** currentBounds. */
    val a: () -> c1.c_2?
        get() {
            val bounds = real.currentBounds
            return { bounds.invoke()?.let { c1.c_2(it) } }
        }

    /** continuation. */
    val b: CancellableContinuation<Unit> get() = real.continuation
}
