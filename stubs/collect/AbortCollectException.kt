// Stand-in for kotlinx.coroutines' AbortFlowException: ends a collection early; owner tells which collector raised it.
package collect

import java.util.concurrent.CancellationException

class AbortCollectException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
