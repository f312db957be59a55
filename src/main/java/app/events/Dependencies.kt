package app.events

import app.analytics.AnalyticsTracker
import app.balance3.InstrumentBalanceRepository
import app.network.NetworkMonitor
import app.wallet.model.Wallet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import nfc.NfcService
import wristband.balance.TokenLookup
import wristband.repository.WristbandLocalRepository

/**
 * What the preload plan's computation reads: the tapped wristband's wallet, the wristband's
 * registration on this terminal, the venue, the backend's preload balance and the network state.
 */
class Dependencies(
    private val nfcService: NfcService,
    val wristbandRepository: WristbandLocalRepository,
    val tokenLookup: TokenLookup,
    instrumentBalanceRepository: InstrumentBalanceRepository,
    val networkMonitor: NetworkMonitor,
    val analytics: AnalyticsTracker,
) {
    /** Fetches the backend's balance of a wristband. */
    val preloader = PreloadBalanceFetcher(instrumentBalanceRepository)

    /**
     * The wallet of the next wristband tapped on the reader; null when the read fails or ends
     * without a wallet.
     */
    suspend fun loadWallet(): Wallet? = try {
        nfcService.readWallet().filterNotNull().firstOrNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
