package app.transaction.sync3

import app.wallet.model.WalletCryptoSnapshot
import app.wristband.transaction.WristbandTransactionProcessor
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every method forwards unchanged to the processor under a different name: initialize, topUp and
 * register.
 */
@Singleton
class TransactionOrchestratorWrapper
    @Inject
    constructor(
        private val transactionOrchestrator: WristbandTransactionProcessor,
    ) {
        suspend fun findTransaction(
            nfcUid: String,
            snapshot: WalletCryptoSnapshot?,
        ) = transactionOrchestrator.initialize(nfcUid, snapshot)

        // Arguments keep the processor's order. tokenAmount and bonusTokenAmount are both Int, so
        // the compiler cannot catch them being swapped.
        suspend fun recordTransaction(
            nfcUid: String,
            baseToken: String?,
            cryptoToken: String?,
            maskedCardNumber: String?,
            tokenAmount: Int,
            bonusTokenAmount: Int,
            amount: BigDecimal,
            operationType: Int,
            paymentMethod: Int,
            snapshot: WalletCryptoSnapshot?,
        ) = transactionOrchestrator.topUp(
                    nfcUid,
                    baseToken,
                    cryptoToken,
                    maskedCardNumber,
                    tokenAmount,
                    bonusTokenAmount,
                    amount,
                    operationType,
                    paymentMethod,
                    snapshot
                )

        // otherToken is passed to register as the fourth argument.
        suspend fun syncBalance(
            nfcUid: String,
            baseToken: String,
            cryptoToken: String?,
            otherToken: String?,
            snapshot: WalletCryptoSnapshot?,
        ) =
            transactionOrchestrator.register(
                    nfcUid, baseToken, cryptoToken, otherToken,
                    snapshot
                )
    }
