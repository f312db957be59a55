// Stand-in for androidx.work.ListenableWorker.Result.Failure/Retry/Success (t3.r_2, t3.s_2, t3.t_2; the classes are final, so factory functions): hand on to the real ones.
package t3

import androidx.work.ListenableWorker

/** ListenableWorker.Result.failure(). */
fun r_2(): ListenableWorker.Result = ListenableWorker.Result.failure()

/** ListenableWorker.Result.retry(). */
fun s_2(): ListenableWorker.Result = ListenableWorker.Result.retry()

/** ListenableWorker.Result.success(). */
fun t_2(): ListenableWorker.Result = ListenableWorker.Result.success()

