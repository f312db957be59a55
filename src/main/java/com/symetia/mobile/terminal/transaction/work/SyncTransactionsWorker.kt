/*
 * Runs one transaction sync as a CoroutineWorker. It reads the trigger from input data, then
 * obtains a single LoadEvent from a TransactionSyncFlow built on the injected repository. It maps
 * that event, or any thrown error, to one of three results. Cancellation propagates unchanged,
 * while other failures are logged and reported with only an error-class label.
 */
package com.symetia.mobile.terminal.transaction.work

import F3.i
import Wa.h_2
import Wa.i0_2
import app.analytics.LoginTrigger
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.IOException
import java.util.concurrent.CancellationException
import app.errors.ErrorSite
import app.transaction.sync3.LoadProgress
import app.transaction.sync3.LoadDone
import app.transaction.sync3.LoadEvent
import app.transaction.sync3.LoadIdle
import app.transaction.sync3.SyncError
import app.transaction.sync3.TransactionRepository
import app.transaction.sync3.TransactionSyncFlow
import t3.r_2
import t3.s_2
import t3.t_2

class SyncTransactionsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    @JvmField val syncTransactionsUseCase: TransactionRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val raw = inputData.keyValueMap["analytics_trigger"]
        val str = raw as? String
        // Missing or non-String values fall back to PERIODIC, and so does an unknown name: "foo"
        // makes valueOf throw IllegalArgumentException, which runCatching turns into PERIODIC.
        val trigger = if (str == null) LoginTrigger.PERIODIC
            else runCatching { LoginTrigger.valueOf(str) }.getOrDefault(LoginTrigger.PERIODIC)

        try {
            val flow: h_2 = i(TransactionSyncFlow(syncTransactionsUseCase, trigger))
            // A value that is not a LoadEvent makes the cast throw ClassCastException, which the
            // Throwable branch reports as "unknown".
            return when (val result = i0_2.u(flow) as LoadEvent) {
                is LoadDone,
                is LoadProgress,
                LoadIdle -> {
                    t_2()
                }

                is SyncError -> {
                    // Retryable errors get the same s_2 result that an IOException gets below; all
                    // others get r_2.
                    if (result.isRetryable) s_2()
                    else r_2()
                }
            }

        } catch (exception: CancellationException) {
            // Rethrown so that cancelling the coroutine is not turned into a failure result.
            throw exception
        } catch (exception: Throwable) {
            val error = if (exception is IOException) "io_exception"
                 else "unknown"
            Log.e(
                /* tag = */ TAG,
                /* msg = */ "Failed to sync transactions: errorClass=$error"
            )
            // The message carries only the label, never the original exception or its text.
            val failure = IllegalStateException("Sync transactions failed: errorClass=$error")
            val secretSite = ErrorSite.MASTER_SECRET
            // Crash reporting must never break the worker result
            try {
                val crashlytics = p5.c_2.a()
                crashlytics.b("where", "TRANSACTION_SYNC")
                val core = crashlytics.a
                core.o.a.a(p.h_2(core, 10, failure))
            } catch (ignored: Throwable) {
            }
            return if (exception is IOException) s_2()
                else r_2()
        }
    }

    private companion object {
        const val TAG = "SyncTransactionsWorker"
    }
}
