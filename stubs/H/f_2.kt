// Stand-in for Play services' main-thread executor (short name H.f_2, TaskExecutors.MAIN_THREAD's class): posts each task to the main looper.
package H

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class f_2 : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
