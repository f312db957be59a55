package nfc.wallet

import android.nfc.TagLostException
import java.io.IOException
import java.util.logging.Level
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import app.nfc2.CardBlockedException
import app.nfc2.CardOperation
import app.nfc2.FailureResult
import app.nfc2.HceStatusException
import app.nfc2.NfcException
import app.nfc2.NfcIoException
import app.nfc2.NfcOperation
import app.nfc2.NfcResult
import app.nfc2.NfcSecurityException
import app.nfc2.NfcTagLostException
import app.nfc2.NfcTimeoutException
import app.nfc2.NfcUnexpectedException
import app.nfc2.SuccessResult
import app.nfc2.UncheckedOperation
import app.nfc.base.NfcTransactorBase
import app.nfc.reader.HceReaderOperationService
import app.nfc.reader.NfcSessionHandle
import app.nfc.reader.Transactor
import app.tokens.TokenCache
import app.state.StateFlowHolder
import app.crypto.CryptoViewModel
import app.wallet.model.CardHolder
import app.wallet.model.Token
import app.wallet.model.TokenBalance
import app.wallet.model.Wallet as WalletModel
import app.wallet.model.WalletCryptoSnapshot as WalletCryptoSnapshotModel

/**
 * Runs NFC wallet operations inside sessions and maps their results
 */
class NfcTransactor(
    private val sessionManager: NfcSessionManager,
    private val wristbandOperationService: WristbandOperationService,
    private val hceReaderOperationService: HceReaderOperationService,
    private val tokenCache: TokenCache,
    private val stateFlowHolder: StateFlowHolder,
    private val cryptoViewModel: CryptoViewModel
) : NfcTransactorBase(), Transactor {

    /**
     * Map wallet result to domain model
     */
    private fun mapWallet(walletCard: Wallet): WalletModel {
        // A wallet without a userId gets no card holder, and a missing name becomes an empty
        // string.
        return WalletModel(
            uid = walletCard.uid,
            tokens = walletCard.tokens.map { (id, amount) ->
                val tokenId = id.toInt() and 0xFFFF
                // IDs are masked to the low 16 bits, so an id whose Int value is -1 looks up
                // 65535. Uncached IDs get a placeholder token instead of failing the read.
                val cachedToken = tokenCache.tokenMap.get()[tokenId]
                TokenBalance(
                    token = cachedToken ?: Token(
                        id = id.toInt() and 0xFFFF,
                        name = "Token ${id.toUShort()}",
                        symbol = "TKN"
                    ),
                    balance = amount
                )
            },
            cardHolder = walletCard.userId?.let { userId ->
                CardHolder(userId, null, walletCard.name ?: "")
            },
            cryptoSnapshot = walletCard.cryptoSnapshot?.let { snapshot ->
                WalletCryptoSnapshotModel(
                    ipek = snapshot.ipek,
                    ksn = snapshot.ksn,
                    sessionKey = snapshot.sessionKey,
                    mac = snapshot.mac
                )
            }
        )
    }

    /**
     * Checks card operations against the blocked-card list
     */
    private suspend fun checkOperation(operation: NfcOperation) {
        // Only card operations are checked against the blocked-card list, and unchecked operations
        // pass straight through.
        when (operation) {
            is CardOperation -> checkCardBlocked(operation)
            is UncheckedOperation -> Unit
        }
    }

    /**
     * Runs the read and emits the wallet or the mapped NFC error
     */
    private suspend fun runGuarded(
        collector: FlowCollector<NfcResult>,
        block: suspend () -> WalletModel
    ) {
        // Every outcome is emitted as a result, not thrown; only cancellation escapes this method.
        try {
            val wallet = block()
            collector.emit(SuccessResult(wallet))
        } catch (error: NfcException) {
            collector.emit(FailureResult(error))
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            // Errors that are not Exceptions are wrapped so the mapping below can handle them.
            val exception = error as? Exception ?: Exception(error)
            val result = when (exception) {
                is TimeoutCancellationException -> FailureResult(NfcTimeoutException("Card detection timeout", null))
                is TagLostException -> FailureResult(NfcTagLostException(0))
                is IOException -> FailureResult(NfcIoException(exception))
                is SecurityException -> FailureResult(
                    NfcSecurityException(exception.message ?: "Security validation failed", exception)
                )
                is IllegalArgumentException, is IllegalStateException -> {
                    // Argument and state errors are logged at WARNING before being reported as
                    // unexpected.
                    NfcTransactorBase.logger.log(
                        Level.WARNING,
                        "Unexpected argument/state error during NFC operation",
                        exception
                    )
                    FailureResult(NfcUnexpectedException(exception))
                }
                is NfcException -> FailureResult(exception)
                else -> FailureResult(NfcUnexpectedException(exception))
            }
            collector.emit(result)
        }
    }

    /**
     * Validate token ID and amount
     */
    private fun validateTokenAndAmount(tokenId: Int, amount: Int) {
        // This range matches the 16-bit mask used when mapping wallet tokens, and the amount must
        // be at least 1.
        if (tokenId !in 0..0xFFFF) {
            throw HceStatusException("Token ID must be between 0 and 65535")
        } else if (amount <= 0) {
            throw HceStatusException("Amount must be positive")
        } else if (amount > Int.MAX_VALUE) {
            throw HceStatusException("Amount exceeds maximum limit of ${Int.MAX_VALUE}")
        }
    }

    /**
     * Throws when the card is reported blocked and a blocked-card entry exists for it
     */
    suspend fun checkCardBlocked(operation: CardOperation) {
        val uid = operation.uid
        // A failed blocked-state lookup counts as not blocked, so only an explicit true goes on to
        // the blocked-card check.
        if (stateFlowHolder.isCardBlocked(uid).getOrNull() != true) {
            return
        }
        // The method throws only when the flag is set and a blocked-card entry also exists.
        val blockedCard = cryptoViewModel.findBlockedCard(uid)
        if (blockedCard != null) {
            // The wallet read only supplies the holder name. If it fails, the name is null and the
            // exception is still thrown.
            val wallet = runCatching { wristbandOperationService.readWallet(operation) }.getOrNull()
            throw CardBlockedException(
                uid,
                blockedCard.label,
                wallet?.name,
                blockedCard.reason.name,
                blockedCard.blockedAt,
                blockedCard.blockedBy,
                blockedCard.note
            )
        }
    }

    /**
     * Starts a session for the operation and runs block within it
     */
    suspend fun <T> transmitCommand(
        collector: FlowCollector<NfcResult>,
        operationType: OperationType,
        operationData: Any?,
        block: suspend (FlowCollector<NfcResult>, NfcOperation) -> T
    ): T {
        // The session is opened here, and withSession owns releasing it.
        val session = sessionManager.startSession(operationType, operationData)
        return withSession(collector, session, block)
    }

    /**
     * Runs block on the session's operation and always releases the session afterwards
     */
    suspend fun <T> withSession(
        collector: FlowCollector<NfcResult>,
        session: NfcSessionHandle,
        block: suspend (FlowCollector<NfcResult>, NfcOperation) -> T
    ): T {
        try {
            return block(collector, session.operation)
        } finally {
            // Release runs even when block throws or is cancelled.
            session.release()
        }
    }
}
