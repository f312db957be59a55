// Stand-in for androidx.core's ContextCompat.getMainExecutor: hands on to the real function.
package executors

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object MainExecutors {
    /** An executor that runs tasks on the main thread of [context]'s app. */
    @JvmStatic
    fun of(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
