/*
 * Helpers for main-thread checks and hand-off. isMainThread compares the current thread with the
 * main looper's thread, and assertMainThread and postToMainThread build on it. traceExecutor
 * launches a traced task on the given executor.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.concurrent.Launcher
import app.work.TracedTask
import app.work.Tracer
import java.util.concurrent.Executor

fun assertMainThread() {
    Preconditions.check("Not in application's main thread", isMainThread());
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
}

fun traceExecutor(tracer: Tracer, label: String, executor: Executor, callback: () -> Unit): Tracer {
    val ref = MutableLiveData(Tracer.INITIAL_STATE)
    Launcher.launch(TracedTask(executor, tracer, label, callback, ref))
    return Tracer(0)
}

fun postToMainThread(runnable: Runnable) {
    if (isMainThread()) {
        runnable.run();
    } else {
        // Handler.post returns false when the main looper is quitting, which fails this check.
        Preconditions.check("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable));
    }
}
