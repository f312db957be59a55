// Stand-in for kotlinx.coroutines.Job (short name Ta.q0_2): a real Job plus the short-named members the project calls.
package Ta

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

interface q0_2 : Job {
    /** Job.isActive. */
    fun d(): Boolean

    /** Job.cancel(cause). */
    fun g(cause: CancellationException?)
}
