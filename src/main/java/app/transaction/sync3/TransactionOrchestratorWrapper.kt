/*
 * Forwards three suspend calls to an injected WristbandTransactionProcessor under new names,
 * passing every argument through in order and returning whatever the processor returns.
 * findTransaction maps to initialize, recordTransaction to topUp and syncBalance to register, and
 * no state is kept between calls.
 */
package app.transaction.sync3

import app.wallet.model.WalletCryptoSnapshot
import app.wristband.transaction.WristbandTransactionProcessor
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance wraps the one injected processor.
 */
@Singleton
class TransactionOrchestratorWrapper
    @Inject
    constructor(
        private val transactionOrchestrator: WristbandTransactionProcessor,
    ) {
        // The snapshot may be null and is handed to initialize unchanged.
        suspend fun findTransaction(
            nfcUid: String,
            snapshot: WalletCryptoSnapshot?,
        ) = transactionOrchestrator.initialize(nfcUid, snapshot)

        // Arguments keep the processor's order. tokenId, tokenAmount and the two balances are all
        // Int, so the compiler cannot catch them being swapped.
        suspend fun recordTransaction(
            nfcUid: String,
            consumerId: String?,
            customerName: String?,
            customerEmail: String?,
            tokenId: Int,
            tokenAmount: Int,
            amount: BigDecimal,
            previousBalance: Int,
            newBalance: Int,
            snapshot: WalletCryptoSnapshot?,
        ) = transactionOrchestrator.topUp(
                    nfcUid,
                    consumerId,
                    customerName,
                    customerEmail,
                    tokenId,
                    tokenAmount,
                    amount,
                    previousBalance,
                    newBalance,
                    snapshot
                )

        // Unlike recordTransaction, this requires consumerId, and no amounts or balances are
        // passed to register.
        suspend fun syncBalance(
            nfcUid: String,
            consumerId: String,
            customerName: String?,
            customerEmail: String?,
            snapshot: WalletCryptoSnapshot?,
        ) =
            transactionOrchestrator.register(
                    nfcUid, consumerId, customerName, customerEmail,
                    snapshot
                )
    }
