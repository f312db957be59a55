// Stand-in for androidx.work.Configuration.Provider (short name t3.a_2): a real Configuration.Provider whose default configuration uses the app's worker factory.
package t3

import androidx.work.Configuration

interface a_2 : Configuration.Provider {
    /**
     * WorkManager's on-demand configuration: the latest C2.a_2 worker factory (the app builds it in
     * WalletApp.initializeDependencies, before WorkManager is first used), else WorkManager's default.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            val factory = C2.a_2.current
            if (factory != null) {
                builder.setWorkerFactory(factory)
            }
            return builder.build()
        }
}
