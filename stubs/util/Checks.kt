// Stand-in for androidx.core's Preconditions.checkState: hands on to the real function.
package util

import androidx.core.util.Preconditions

object Checks {
    /** Throws IllegalStateException with [message] unless [expression] holds. */
    @JvmStatic
    fun checkState(message: String, expression: Boolean) {
        Preconditions.checkState(expression, message)
    }
}
