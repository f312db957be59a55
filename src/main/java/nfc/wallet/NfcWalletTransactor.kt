package nfc.wallet

import android.nfc.TagLostException
import java.io.IOException
import java.util.logging.Level
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.nfc2.CardBlockedException
import app.nfc2.Device
import app.nfc2.WristbandDevice as CardOperation
import app.nfc2.FailureResult
import app.nfc2.HceStatusException
import app.nfc2.ApiException as NfcException
import app.nfc2.HceTransportException
import app.nfc2.Device as NfcOperation
import app.nfc2.NfcCardResult as NfcResult
import app.nfc2.SecurityViolationException as NfcSecurityException
import app.nfc2.TagLostException as NfcTagLostException
import app.nfc2.OperationTimeoutException as NfcTimeoutException
import app.nfc2.UnknownHceFailure as NfcUnexpectedException
import app.nfc2.SuccessResult
import app.nfc2.HceDevice as UncheckedOperation
import app.nfc.base.NfcTransactorBase
import app.nfc.reader.HceReaderOperationService
import app.nfc.reader.NfcSessionHandle
import nfc.NfcService
import app.auth3.TokenStore as TokenCache
import wristband.balance.StateFlowHolder
import app.crypto.CryptoViewModel
import app.wallet.model.CardHolder
import app.wallet.model.Token
import app.wallet.model.TokenBalance
import app.wallet.model.Wallet as WalletModel
import app.wallet.model.WalletCryptoSnapshot as WalletCryptoSnapshotModel

/**
 * Runs NFC wallet operations inside sessions and maps their results
 */
class NfcWalletTransactor(
    private val sessionManager: NfcSessionManager,
    internal val wristbandOperationService: WristbandOperationService,
    internal val hceReaderOperationService: HceReaderOperationService,
    private val tokenCache: TokenCache,
    private val stateFlowHolder: StateFlowHolder,
    private val cryptoViewModel: CryptoViewModel
) : NfcTransactorBase(), NfcService {

    /**
     * Map wallet result to domain model
     */
    internal fun mapWallet(walletCard: Wallet): WalletModel {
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
                    derivedKey = snapshot.sessionKey,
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
                is TimeoutCancellationException -> FailureResult(NfcTimeoutException())
                is TagLostException -> FailureResult(NfcTagLostException())
                is IOException -> FailureResult(HceTransportException(exception.message ?: "NFC I/O failure", exception))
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
    internal fun validateTokenAndAmount(tokenId: Int, amount: Int) {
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
        val uid = operation.displayUid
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
                blockedCard.customerId,
                wallet?.name,
                reason = blockedCard.type.name,
                blockedAt = blockedCard.blockedAt,
                blockedBy = blockedCard.blockedBy,
                additionalInfo = blockedCard.additionalInfo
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

    /**
     * Checks the device tapped for an operation before any card work: a wristband on the
     * blocked-card list throws CardBlockedException, phones pass.
     */
    suspend fun handleResult(device: Device) = checkOperation(device)

    /**
     * Runs one card operation ([job], which opens the session and returns the mapped wallet) and
     * emits its outcome to [collector]: SuccessResult with the wallet, or FailureResult with the
     * mapped NFC error. Only cancellation escapes.
     */
    suspend fun runSessionLoop(collector: FlowCollector<NfcResult>, job: suspend () -> Any?) =
        runGuarded(collector) { job() as WalletModel }

    /**
     * Reads the wallet of the next card tapped (a balance check). Emits null while waiting for
     * and processing the card, then the wallet; a failed read is thrown to the collector.
     */
    override fun readWallet(): Flow<WalletModel?> = flow(RepairSignalFlow(this)).map(::walletOf)

    /**
     * Writes a new wallet for [cardHolder] onto the next wristband tapped (a registration): the
     * card is formatted empty and the holder's id and name are written to it. Emits null while
     * waiting for and writing the card, then the wallet written; a failure is thrown to the
     * collector.
     */
    override fun registerWallet(cardHolder: CardHolder): Flow<WalletModel?> =
        flow<Any> { CardRegistrationCollector(this@NfcWalletTransactor, cardHolder)(this) }.map(::walletOf)

    private fun walletOf(result: Any?): WalletModel? = when (result) {
        is SuccessResult -> result.data
        is FailureResult -> throw result.exception
        else -> null
    }
}
