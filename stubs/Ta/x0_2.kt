// Stand-in for kotlinx.coroutines.JobSupport (short name Ta.x0_2): wraps the real Job returned by launch and hands every call on to it.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package Ta

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

open class x0_2(@JvmField val job: Job) : q0_2, Job by job {
    override fun d(): Boolean = job.isActive

    override fun g(cause: CancellationException?) = job.cancel(cause)

    override fun toString(): String = job.toString()
}
