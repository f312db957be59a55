package app.di.factory

import com.symetia.mobile.terminal.WalletApp
import java.io.File
import l.V_2

/**
 * kind 0 builds from a builder that carries the app's workerFactory. Any other kind builds from a
 * cache-backed builder.
 */
class AppServiceFactory(val app: WalletApp, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val walletApp: WalletApp = app
        when (kind) {

            0 -> {
                val builder = V_2(19, false)
                builder.b = walletApp.workerFactory
                return t3.b_2(builder)
            }

            else -> {
                val builder2 = P3.a_2()
                val cacheDir: File = walletApp.cacheDir
                // This sits under the app cache directory, which the system may clear when storage
                // runs low.
                builder2.a = R4.z_2.j(cacheDir.resolve("image_cache"))
                builder2.c = 0.0
                // 50 MiB
                builder2.f = 52428800L
                return builder2.a()
            }
        }
    }
}
