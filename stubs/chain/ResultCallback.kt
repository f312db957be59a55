// Stand-in for Guava's FutureCallback (outcome of a future: success value or failure): plain interface.
package chain

interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onFailed(error: Throwable)
}
