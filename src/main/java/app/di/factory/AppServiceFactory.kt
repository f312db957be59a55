/*
 * Builds one of two app-wide services on demand, picked by kind: kind 0 gives a WorkManager
 * Configuration wired to the app's worker factory, and any other kind gives a Coil disk cache kept
 * in an image_cache folder under the app's cache directory.
 */
package app.di.factory

import androidx.work.Configuration
import coil3.disk.DiskCache
import com.symetia.mobile.terminal.WalletApp
import java.io.File

class AppServiceFactory(val app: WalletApp, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val walletApp: WalletApp = app
        when (kind) {

            0 -> {
                val builder = Configuration.Builder()
                builder.setWorkerFactory(walletApp.workerFactory)
                return builder.build()
            }

            else -> {
                val builder2 = DiskCache.Builder()
                val cacheDir: File = walletApp.cacheDir
                builder2.directory(R4.z_2.j(cacheDir.resolve("image_cache")))
                // A zero percentage leaves the cache size to the fixed byte cap set on the next
                // line.
                builder2.maxSizePercent(0.0)
                // 50 MiB
                builder2.maxSizeBytes(52428800L)
                return builder2.build()
            }
        }
    }
}
