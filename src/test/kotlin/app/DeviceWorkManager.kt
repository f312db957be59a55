package app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.RuntimeEnvironment

/**
 * The device's WorkManager: work-testing's, on a synchronous executor, set up before the
 * Application's onCreate as a device does (ProgramStart.beforeAppStart). The configuration is the
 * program's own: the running WalletApp (a restarted program's new one) is its Configuration.Provider,
 * and the worker factory that it names (C2.a_2, built in WalletApp's onCreate) makes each worker.
 */
object DeviceWorkManager {
    fun install(app: Application) {
        val configuration = Configuration.Builder()
            .setExecutor(SynchronousExecutor())
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                    (RuntimeEnvironment.getApplication() as Configuration.Provider).workManagerConfiguration.workerFactory
                        .createWorker(appContext, workerClassName, workerParameters)
            })
            .build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration)
    }

    /**
     * The device's constraint tracking: enqueued work that is due (not backing off after a
     * retry) and whose network constraint the device meets now (a network that reaches the
     * internet) is let run; other work waits.
     */
    fun runWorkDue(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .filter { it.nextScheduleTimeMillis <= System.currentTimeMillis() }
            .filter { online || it.constraints.requiredNetworkType == NetworkType.NOT_REQUIRED }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
    }
}
