// Stand-in for a library Preconditions.checkState(expression, message) (invented name checks.StateChecks, message first): throws IllegalStateException when the condition is false.
package checks

object StateChecks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }
}
