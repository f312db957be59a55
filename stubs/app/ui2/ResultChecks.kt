// Stand-in for the Kotlin stdlib's ResultKt.throwOnFailure (the check at the top of every coroutine state machine): hands on to the real function.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

object ResultChecks {
    /**
     * Throws the exception a coroutine was resumed with. [result] is the raw resume value: a
     * Result.Failure carries the exception, anything else is a success value and passes.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
