/*
 * Builds and persists one Transaction record per wristband operation: register, debit, preload
 * sync, top-up and repair (initialize). Each public operation reads the first user from the
 * session flow, the venue lookup, the local wristband row for the NFC uid and the terminal device
 * id, then fills a Transaction and hands it to the transaction syncer. Debit, preload sync and
 * top-up first pass the record through signTransaction, so the stored copy carries a signed wire.
 * Every operation times itself, logs a success or failure analytics event with the latency bucket,
 * and returns the outcome as a Result. Failures are classified by toErrorCode, and specific API
 * and transport errors are also recorded as security incidents by reportFailure.
 */
package app.wristband.transaction

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.analytics.AnalyticsTracker
import app.analytics.ErrorCode
import app.analytics.ErrorReporter
import app.analytics.EventParamKey
import app.analytics.LatencyTimer
import app.analytics.SecurityBlockedWristbandAttempted
import app.analytics.SecurityIpekDerivationFailed
import app.analytics.SecurityKsnReplay
import app.analytics.SecurityMacMismatch
import app.analytics.SecurityMasterSecretMissingAtPayment
import app.analytics.WristbandBlockedCardSeen
import app.analytics.WristbandOp
import app.analytics.WristbandOpFailed
import app.analytics.WristbandOpSucceeded
import app.errors.ErrorSite
import app.nfc2.ApiException
import app.nfc2.CardBlockedException
import app.nfc2.HceTransportException
import app.ui2.encodeBase64
import app.ui2.toNfcErrorCode
import app.transaction.sync2.TransactionSyncer
import app.transaction.sync3.SyncWireProducer
import app.wallet.model.Token
import app.wallet.model.WalletCryptoSnapshot
import wristband.balance.TokenLookup
import java.math.BigDecimal
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import terminal.device.TerminalDeviceIdProvider
import terminal.sync.SessionRepository
import transactions.Transaction
import transactions.TransactionType
import wristband.repository.WristbandLocalRepository

/**
 * Creates wristband transactions (REGISTER, DEBIT, PRELOAD_SYNC, TOPUP, WRISTBAND_REPAIR),
 * stores them and reports the outcome to analytics.
 * DEBIT, PRELOAD_SYNC and TOPUP transactions are signed before they are stored.
 */
class WristbandTransactionProcessor(
    private val context: Context,
    private val transactionRepository: TransactionSyncer,
    private val sessionRepository: SessionRepository,
    private val venueRepository: TokenLookup,
    private val wristbandLocalRepository: WristbandLocalRepository,
    private val terminalDeviceIdProvider: TerminalDeviceIdProvider,
    private val buildSignedWireEnvelope: SyncWireProducer,
    private val analyticsTracker: AnalyticsTracker,
    private val recordSecurityIncident: ErrorReporter,
) {

    /**
     * Maps a caught exception to the analytics error code: API exceptions go through the shared
     * NFC mapping, and any other exception type becomes UNKNOWN.
     */
    private fun Exception.toErrorCode(): ErrorCode = when (this) {
        is ApiException -> toNfcErrorCode(this)
        else -> ErrorCode.UNKNOWN
    }

    /**
     * Records a security incident for a failed operation when the exception is one of the
     * recognised kinds, and writes op into the event parameters so the incident names REGISTER,
     * DEBIT, PRELOAD_SYNC, TOPUP or INIT. It is called after, and in addition to, the
     * WristbandOpFailed event that the callers log.
     */
    private fun Exception.reportFailure(op: WristbandOp) {
        // Non-API exceptions return here with nothing recorded, so only the ApiException cases
        // below can raise an incident.
        val e = this as? ApiException ?: return
        when (e) {
            is CardBlockedException -> {
                // A blocked card produces two signals: an incident with a newly built
                // IllegalStateException as the throwable (not the caught exception) and, below, a
                // plain analytics event.
                recordSecurityIncident.recordError(
                    SecurityBlockedWristbandAttempted(),
                    IllegalStateException("Blocked wristband attempted"),
                    ErrorSite.NFC,
                    mapOf(
                        EventParamKey.ERROR_KIND to "card_blocked",
                        EventParamKey.OP to op.value()
                    )
                )
                // This event is separate from the incident above and carries no op parameter.
                analyticsTracker.logEvent(WristbandBlockedCardSeen())
            }

            is HceTransportException -> when (e.message) {
                "MAC mismatch" -> {
                    // Transport errors are told apart only by exact message text, so any change to
                    // the wording where the exception is thrown sends that case to the empty else
                    // branch below. Each branch reports a new exception with the same message
                    // rather than the original one.
                    recordSecurityIncident.recordError(
                        SecurityMacMismatch(),
                        HceTransportException("MAC mismatch"),
                        ErrorSite.NFC,
                        mapOf(
                            EventParamKey.ERROR_KIND to "mac_mismatch",
                            EventParamKey.OP to op.value()
                        )
                    )
                }

                "KSN freshness check failed - possible replay attack" -> {
                    // Replay case: same pattern, with ksn_replay as the error kind and NFC as the
                    // error site.
                    recordSecurityIncident.recordError(
                        SecurityKsnReplay(),
                        HceTransportException("KSN freshness check failed - possible replay attack"),
                        ErrorSite.NFC,
                        mapOf(
                            EventParamKey.ERROR_KIND to "ksn_replay",
                            EventParamKey.OP to op.value()
                        )
                    )
                }

                "Wristband IPEK derivation failed" -> {
                    // Both master-secret cases are filed under the MASTER_SECRET site instead of
                    // NFC; this one wraps its message in an IllegalStateException.
                    recordSecurityIncident.recordError(
                        SecurityIpekDerivationFailed(),
                        IllegalStateException("Wristband IPEK derivation failed"),
                        ErrorSite.MASTER_SECRET,
                        mapOf(
                            EventParamKey.ERROR_KIND to "ipek_derivation_failed",
                            EventParamKey.OP to op.value()
                        )
                    )
                }

                "Active venue master-secret missing" -> {
                    // A missing venue master secret at payment time is reported with an
                    // HceTransportException under MASTER_SECRET. Any other transport message, and
                    // any other API exception type, returns without an incident.
                    recordSecurityIncident.recordError(
                        SecurityMasterSecretMissingAtPayment(),
                        HceTransportException("Active venue master-secret missing"),
                        ErrorSite.MASTER_SECRET,
                        mapOf(
                            EventParamKey.ERROR_KIND to "master_secret_missing",
                            EventParamKey.OP to op.value()
                        )
                    )
                }

                else -> {
                }
            }

            else -> {
            }
        }
    }

    /** Version name of the installed app, or "1.0.0" when it cannot be read. */
    @Suppress("DEPRECATION")
    private fun getAppVersionName(): String = try {
        // API 33 and newer take a PackageInfoFlags object; older releases use the int-flag
        // overload, which is deprecated on newer levels and is why the function suppresses
        // deprecation warnings.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
        // versionName may be null, and any exception from the package manager is caught below, so
        // the result is never null; both paths fall back to the same literal. It is called once
        // per built transaction, so every record carries the version current at creation.
        packageInfo.versionName ?: "1.0.0"
    } catch (e: Exception) {
        "1.0.0"
    }

    /**
     * Create a REGISTER transaction.
     * @param wallet Wallet crypto snapshot of the card, or null
     * @return Result containing the created Transaction or error
     */
    @JvmName("register")
    suspend fun register(
        nfcUid: String,
        consumerId: String,
        customerName: String?,
        customerEmail: String?,
        wallet: WalletCryptoSnapshot?,
    ): Result<Transaction> {

        // The timer starts before the session and venue reads, so the latency bucket in the
        // success or failure event covers the lookups, signing where it applies, and saving.
        val latency = LatencyTimer()

        // The missing-user and missing-venue returns below leave the try normally. Those failures
        // return with no WristbandOpFailed event and no incident; only thrown exceptions reach the
        // analytics in the catch blocks.
        return try {
            // Get current session data
            val currentUser = sessionRepository.userFlow.firstOrNull()
                ?: return Result.failure(Exception("No user logged in"))
            // REGISTER takes only the venue id from this snapshot; its token list is not used
            // here.
            val venueData = venueRepository.lookup()
                ?: return Result.failure(Exception("No venue data available"))

            // Resolve consumer, instrument and enrollment ids from the local wristband record
            val localRow = wristbandLocalRepository.findByNfcUid(nfcUid)
            // A consumer id already stored for this NFC uid wins over the caller's argument; the
            // argument is used only when no local row exists or the row has no consumer id.
            // Instrument and enrollment ids come solely from the local row and stay null without
            // one.
            val resolvedConsumerId = localRow?.consumerId ?: consumerId

            // Create REGISTER transaction
            val transaction = Transaction(
                type = TransactionType.ISSUED, // REGISTER maps to ISSUED
                employeeId = currentUser.id,
                employeeName = currentUser.name,
                employeeRole = currentUser.role.name,
                tenantId = currentUser.tenantId.orEmpty(),
                nfcId = nfcUid,
                customerId = resolvedConsumerId,
                customerName = customerName,
                customerEmail = customerEmail,
                tokenId = 0,
                tokenSymbol = "N/A",
                tokenName = "N/A",
                tokenAmount = 0,
                amount = BigDecimal.ZERO,
                exchangeRate = BigDecimal.ZERO,
                previousBalance = 0,
                newBalance = 0,
                items = null,
                deviceId = terminalDeviceIdProvider.getDeviceId(),
                venueId = venueData.tenantInfo.venue.id,
                appVersion = getAppVersionName(),
                ksn = wallet?.let { encodeBase64(it) { snapshot -> snapshot.ksn } },
                mac = wallet?.let { encodeBase64(it) { snapshot -> snapshot.mac } },
                instrumentId = localRow?.instrumentId,
                enrollmentId = localRow?.enrollmentId,
                signedWire = null,
            )

            // Save transaction using repository
            transactionRepository.saveTransaction(transaction)

            // Track op success
            analyticsTracker.logEvent(
                WristbandOpSucceeded(
                    WristbandOp.REGISTER,
                    latency.currentLatencyBucket(),
                )
            )

            // REGISTER is stored and returned unsigned, with signedWire null, zero amounts and
            // "N/A" token labels. ksn and mac are the Base64 of the snapshot's fields, or null
            // when no wallet is given.
            Result.success(transaction)

        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // CancellationException is itself an Exception, so without this clause the general
            // catch below would turn coroutine cancellation into a failed Result and a failure
            // event; rethrowing keeps cancellation propagating.
            throw e
        } catch (e: Exception) {
            // The failure event is logged before reportFailure, and the caught exception is
            // returned to the caller unchanged inside the Result.
            analyticsTracker.logEvent(
                WristbandOpFailed(
                    WristbandOp.REGISTER,
                    e.toErrorCode(),
                    latency.currentLatencyBucket(),
                )
            )
            e.reportFailure(WristbandOp.REGISTER)
            Result.failure(e)
        }
    }

    /**
     * Create a DEBIT transaction and sign it.
     */
    @JvmName("debit")
    suspend fun debit(
        nfcUid: String,
        consumerId: String,
        customerName: String?,
        customerEmail: String?,
        tokenId: Int,
        tokenAmount: Int,
        previousBalance: Int,
        newBalance: Int,
        items: String,
        wallet: WalletCryptoSnapshot?,
    ): Result<Transaction> {

        // Same flow as register, with a signing step added between building and saving the
        // transaction.
        val latency = LatencyTimer()

        return try {
            // Get current session data
            val currentUser = sessionRepository.userFlow.firstOrNull()
                ?: return Result.failure(Exception("No user logged in"))
            // Besides the venue id, the snapshot's token list supplies symbol, name and exchange
            // rate. If tokenId is absent, a placeholder is used: for tokenId 7 it has name "Token
            // 7", symbol "TKN" and a zero exchange rate, and the debit is still recorded.
            val venueData = venueRepository.lookup()
                ?: return Result.failure(Exception("No venue data available"))

            // Resolve token from venue snapshot
            val token = venueData.tokens.find { it.id == tokenId }
                ?: Token(id = tokenId, name = "Token $tokenId", symbol = "TKN", exchangeRate = BigDecimal.ZERO)

            // Resolve consumer, instrument and enrollment ids from the local wristband record
            val localRow = wristbandLocalRepository.findByNfcUid(nfcUid)
            // Same precedence as in register: the locally stored consumer id overrides the one
            // passed in.
            val resolvedConsumerId = localRow?.consumerId ?: consumerId

            // Create DEBIT transaction
            val transaction = Transaction(
                type = TransactionType.PAYMENT,
                employeeId = currentUser.id,
                employeeName = currentUser.name,
                employeeRole = currentUser.role.name,
                tenantId = currentUser.tenantId.orEmpty(),
                nfcId = nfcUid,
                customerId = resolvedConsumerId,
                customerName = customerName,
                customerEmail = customerEmail,
                tokenId = tokenId,
                tokenSymbol = token.symbol,
                tokenName = token.name,
                tokenAmount = tokenAmount,
                amount = null,
                exchangeRate = token.exchangeRate,
                previousBalance = previousBalance,
                newBalance = newBalance,
                items = items,
                deviceId = terminalDeviceIdProvider.getDeviceId(),
                venueId = venueData.tenantInfo.venue.id,
                appVersion = getAppVersionName(),
                ksn = wallet?.let { encodeBase64(it) { snapshot -> snapshot.ksn } },
                mac = wallet?.let { encodeBase64(it) { snapshot -> snapshot.mac } },
                instrumentId = localRow?.instrumentId,
                enrollmentId = localRow?.enrollmentId,
                signedWire = null,
            )

            // Sign the transaction
            val signedTransaction = signTransaction(transaction)

            // Save the signed transaction
            transactionRepository.saveTransaction(signedTransaction)

            // Track op success
            analyticsTracker.logEvent(
                WristbandOpSucceeded(
                    WristbandOp.DEBIT,
                    latency.currentLatencyBucket(),
                )
            )

            // The returned object is the signed copy, not the unsigned transaction built above.
            // amount stays null for debits, while tokenAmount, the balances and items are stored
            // exactly as the caller passed them.
            Result.success(signedTransaction)

        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsTracker.logEvent(
                WristbandOpFailed(
                    WristbandOp.DEBIT,
                    e.toErrorCode(),
                    latency.currentLatencyBucket(),
                )
            )
            e.reportFailure(WristbandOp.DEBIT)
            Result.failure(e)
        }
    }

    /**
     * Create a PRELOAD_SYNC transaction and sign it.
     */
    @JvmName("preloadSync")
    suspend fun preloadSync(
        nfcUid: String,
        consumerId: String,
        customerName: String?,
        customerEmail: String?,
        tokenId: Int,
        tokenAmount: Int,
        previousBalance: Int,
        newBalance: Int,
        preloadIds: List<String>,
        previousTokenAmount: String,
        newTokenAmount: String,
        preloadDelta: String,
    ): Result<Transaction> {

        // Preload sync has no wallet parameter. Because of this local null, ksn and mac are null
        // in every preload record, while the Transaction construction stays the same as in the
        // other operations.
        val latency = LatencyTimer()
        // Preload sync carries no wallet snapshot
        val wallet: WalletCryptoSnapshot? = null

        return try {
            val currentUser = sessionRepository.userFlow.firstOrNull()
                ?: return Result.failure(Exception("No user logged in"))
            val venueData = venueRepository.lookup()
                ?: return Result.failure(Exception("No venue data available"))

            // Unlike debit, an unknown token here falls back to "UNKNOWN" for both name and
            // symbol, with a zero exchange rate.
            val token = venueData.tokens.find { it.id == tokenId }
                ?: Token(id = tokenId, name = "UNKNOWN", symbol = "UNKNOWN", exchangeRate = BigDecimal.ZERO)

            // Same local-row lookup as in the other operations; it supplies the consumer,
            // instrument and enrollment ids.
            val wristband = wristbandLocalRepository.findByNfcUid(nfcUid)
            val resolvedConsumerId = wristband?.consumerId ?: consumerId

            // preloadIds is stored as a JSON array string; for example, listOf("p1", "p2") becomes
            // ["p1","p2"] and an empty list becomes []. The three amount strings are stored as
            // passed, without parsing.
            val transaction = Transaction(
                type = TransactionType.PRELOAD_SYNC,
                employeeId = currentUser.id,
                employeeName = currentUser.name,
                employeeRole = currentUser.role.name,
                tenantId = currentUser.tenantId.orEmpty(),
                nfcId = nfcUid,
                customerId = resolvedConsumerId,
                customerName = customerName,
                customerEmail = customerEmail,
                tokenId = tokenId,
                tokenSymbol = token.symbol,
                tokenName = token.name,
                tokenAmount = tokenAmount,
                amount = null,
                exchangeRate = token.exchangeRate,
                previousBalance = previousBalance,
                newBalance = newBalance,
                items = null,
                deviceId = terminalDeviceIdProvider.getDeviceId(),
                venueId = venueData.tenantInfo.venue.id,
                appVersion = getAppVersionName(),
                ksn = wallet?.let { encodeBase64(it) { snapshot -> snapshot.ksn } },
                mac = wallet?.let { encodeBase64(it) { snapshot -> snapshot.mac } },
                instrumentId = wristband?.instrumentId,
                enrollmentId = wristband?.enrollmentId,
                signedWire = null,
                preloadIdsJson = json.encodeToString(stringListSerializer, preloadIds),
                previousTokenAmount = previousTokenAmount,
                newTokenAmount = newTokenAmount,
                preloadDelta = preloadDelta,
            )

            // Signing happens before saving, so the persisted row already holds the signed wire.
            // If producing the envelope throws, nothing is saved and the catch logs a PRELOAD_SYNC
            // failure.
            val signedTransaction = signTransaction(transaction)
            transactionRepository.saveTransaction(signedTransaction)

            analyticsTracker.logEvent(
                WristbandOpSucceeded(
                    WristbandOp.PRELOAD_SYNC,
                    latency.currentLatencyBucket(),
                )
            )

            Result.success(signedTransaction)

        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsTracker.logEvent(
                WristbandOpFailed(
                    WristbandOp.PRELOAD_SYNC,
                    e.toErrorCode(),
                    latency.currentLatencyBucket(),
                )
            )
            e.reportFailure(WristbandOp.PRELOAD_SYNC)
            Result.failure(e)
        }
    }

    /**
     * Create a TOPUP transaction and sign it.
     */
    @JvmName("topUp")
    suspend fun topUp(
        nfcUid: String,
        consumerId: String?,
        customerName: String?,
        customerEmail: String?,
        tokenId: Int,
        tokenAmount: Int,
        amount: BigDecimal,
        previousBalance: Int,
        newBalance: Int,
        wallet: WalletCryptoSnapshot?,
    ): Result<Transaction> {

        // Top-up is the only operation that stores a caller-supplied amount next to tokenAmount;
        // register stores zero and the other operations store null.
        val latency = LatencyTimer()

        return try {
            // Get current session data
            val currentUser = sessionRepository.userFlow.firstOrNull()
                ?: return Result.failure(Exception("No user logged in"))
            val venueData = venueRepository.lookup()
                ?: return Result.failure(Exception("No venue data available"))

            // Resolve token from venue snapshot
            val token = venueData.tokens.find { it.id == tokenId }
                ?: Token(id = tokenId, name = "UNKNOWN", symbol = "UNKNOWN", exchangeRate = BigDecimal.ZERO)

            // Resolve consumer, instrument and enrollment ids from the local wristband record
            val localRow = wristbandLocalRepository.findByNfcUid(nfcUid)
            // consumerId may be null here, so a top-up on a band with no local row and no caller
            // id is stored with a null customer id.
            val resolvedConsumerId = localRow?.consumerId ?: consumerId

            // Create TOPUP transaction
            val transaction = Transaction(
                type = TransactionType.TOPUP,
                employeeId = currentUser.id,
                employeeName = currentUser.name,
                employeeRole = currentUser.role.name,
                tenantId = currentUser.tenantId.orEmpty(),
                nfcId = nfcUid,
                customerId = resolvedConsumerId,
                customerName = customerName,
                customerEmail = customerEmail,
                tokenId = tokenId,
                tokenSymbol = token.symbol,
                tokenName = token.name,
                tokenAmount = tokenAmount,
                amount = amount,
                exchangeRate = token.exchangeRate,
                previousBalance = previousBalance,
                newBalance = newBalance,
                items = null,
                deviceId = terminalDeviceIdProvider.getDeviceId(),
                venueId = venueData.tenantInfo.venue.id,
                appVersion = getAppVersionName(),
                ksn = wallet?.let { encodeBase64(it) { snapshot -> snapshot.ksn } },
                mac = wallet?.let { encodeBase64(it) { snapshot -> snapshot.mac } },
                instrumentId = localRow?.instrumentId,
                enrollmentId = localRow?.enrollmentId,
                signedWire = null,
            )

            // Sign the transaction
            val signedTransaction = signTransaction(transaction)

            // Save the signed transaction
            transactionRepository.saveTransaction(signedTransaction)

            // Track op success
            analyticsTracker.logEvent(
                WristbandOpSucceeded(
                    WristbandOp.TOPUP,
                    latency.currentLatencyBucket(),
                )
            )

            Result.success(signedTransaction)

        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsTracker.logEvent(
                WristbandOpFailed(
                    WristbandOp.TOPUP,
                    e.toErrorCode(),
                    latency.currentLatencyBucket(),
                )
            )
            e.reportFailure(WristbandOp.TOPUP)
            Result.failure(e)
        }
    }

    /**
     * Create a WRISTBAND_REPAIR transaction.
     */
    @JvmName("initialize")
    suspend fun initialize(
        nfcUid: String,
        wallet: WalletCryptoSnapshot?,
    ): Result<Transaction> {

        // The stored type is WRISTBAND_REPAIR, while both analytics events for this method use
        // WristbandOp.INIT.
        val latency = LatencyTimer()

        return try {
            // Get current session data
            val currentUser = sessionRepository.userFlow.firstOrNull()
                ?: return Result.failure(Exception("No user logged in"))
            val venueData = venueRepository.lookup()
                ?: return Result.failure(Exception("No venue data available"))

            // Resolve consumer, instrument and enrollment ids from the local wristband record
            val localRow = wristbandLocalRepository.findByNfcUid(nfcUid)
            // There is no consumer-id argument, so the customer id comes only from the local row
            // and is null for a band with no local record. Customer name and email are always
            // null.
            val resolvedConsumerId = localRow?.consumerId

            // Create REPAIR transaction
            val transaction = Transaction(
                type = TransactionType.WRISTBAND_REPAIR,
                employeeId = currentUser.id,
                employeeName = currentUser.name,
                employeeRole = currentUser.role.name,
                tenantId = currentUser.tenantId.orEmpty(),
                nfcId = nfcUid,
                customerId = resolvedConsumerId,
                customerName = null,
                customerEmail = null,
                tokenId = 0,
                tokenSymbol = "REPAIR",
                tokenName = "Wristband repair",
                tokenAmount = 0,
                amount = null,
                exchangeRate = BigDecimal.ZERO,
                previousBalance = 0,
                newBalance = 0,
                items = null,
                deviceId = terminalDeviceIdProvider.getDeviceId(),
                venueId = venueData.tenantInfo.venue.id,
                appVersion = getAppVersionName(),
                ksn = wallet?.let { encodeBase64(it) { snapshot -> snapshot.ksn } },
                mac = wallet?.let { encodeBase64(it) { snapshot -> snapshot.mac } },
                instrumentId = localRow?.instrumentId,
                enrollmentId = localRow?.enrollmentId,
                signedWire = null,
            )

            // Save transaction using repository
            transactionRepository.saveTransaction(transaction)

            // Track op success
            analyticsTracker.logEvent(
                WristbandOpSucceeded(
                    WristbandOp.INIT,
                    latency.currentLatencyBucket(),
                )
            )

            // Like register, the repair record is saved unsigned, with a zero token id, zero
            // amounts and balances, and "REPAIR" labels.
            Result.success(transaction)

        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsTracker.logEvent(
                WristbandOpFailed(
                    WristbandOp.INIT,
                    e.toErrorCode(),
                    latency.currentLatencyBucket(),
                )
            )
            e.reportFailure(WristbandOp.INIT)
            Result.failure(e)
        }
    }


    /**
     * Signs a transaction.
     * Only generates a signed wire if none exists yet.
     */
    suspend fun signTransaction(transaction: Transaction): Transaction {
        // Skip signing if the transaction already has a signed wire
        if (transaction.signedWire != null) {
            // Returning the same instance makes the call idempotent: signing an already signed
            // transaction neither calls the wire producer again nor changes signedWire.
            return transaction
        }

        // Build the signed wire envelope
        val signedWire = buildSignedWireEnvelope.produce(transaction)
        // copy leaves every other field as built, so the wire is produced from the transaction
        // exactly as it will be stored, while its signedWire is still null. Exceptions from
        // produce are not caught here and reach the calling operation's catch.
        return transaction.copy(
            signedWire = signedWire,
        )
    }

    /**
     * Holds the Json instance and the list serializer that preloadSync uses to turn preload ids
     * into a JSON array string. Both are created once and shared by all calls and instances.
     */
    private companion object {
        val json = Json { ignoreUnknownKeys = true }
        val stringListSerializer = ListSerializer(String.serializer())
    }
}
