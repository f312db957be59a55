/*
 * Builds a Flow of UI states for a tapped wallet's preload. It emits loading, then stops early
 * with a matching state if the wallet, its wristband record, the network or the token lookup is
 * missing, and otherwise emits a checking state. Next it fetches backend balances for the venue
 * and instrument and compares each backend token total with the matching device token balance. A
 * fetch failure becomes an error message. If no balance differs, it emits a no-change state.
 * Otherwise it hands a TapContext to onResult and then emits NeedsConfirmation with the plan and a
 * mode.
 */
package app.materialization

import app.R
import app.analytics.PreloadPlanComputed
import app.analytics.TxStatus
import app.balance4.BackendFailureReason
import app.balance4.PreferenceState as Authentication
import app.balance4.ErrorState
import app.balance4.LoadingState
import app.balance4.MaterializationMode
import app.balance4.MaterializationPlan
import app.balance4.NeedsConfirmation
import app.balance4.NoChangeState
import app.balance4.NotAssignedState
import app.balance4.OfflineState
import app.balance4.PreloadBalanceException
import app.balance4.PreloadMissingState
import app.balance4.StateChecking
import app.balance4.TokenDelta
import app.events.Dependencies
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * onResult runs only on the confirmation path, and before NeedsConfirmation is emitted, so the
 * context is delivered before that state.
 */
internal fun Dependencies.computeMaterializationPlanFlow(onResult: (TapContext) -> Unit): Flow<Authentication> = flow {
    emit(LoadingState)
    val wallet = loadWallet() ?: run {
        emit(NotAssignedState)
        return@flow
    }
    // A wallet with no wristband record for its NFC uid logs a skipped event and emits
    // PreloadMissingState.
    val quote = wristbandRepository.findByNfcUid(wallet.uid) ?: run {
        analytics.logEvent(PreloadPlanComputed(TxStatus.SKIPPED_NOT_ASSIGNED))
        emit(PreloadMissingState)
        return@flow
    }
    if (!networkMonitor.isOnline()) {
        analytics.logEvent(PreloadPlanComputed(TxStatus.SKIPPED_OFFLINE))
        emit(OfflineState)
        return@flow
    }
    val account = tokenLookup.lookup() ?: run {
        emit(ErrorState(R.string.tap_error_preload_fetch))
        return@flow
    }
    // The venue id is the key for the preload call and becomes the eventId in TapContext.
    val blockchain = account.tenantInfo.venue.id
    emit(StateChecking)
    preloader.preload(blockchain, quote.instrumentId).fold(
        onFailure = { exception ->
            val messageRes = (exception as? PreloadBalanceException)
                ?.fetcher
                ?.let { failureReason ->
                    when (failureReason) {
                        // A failure that is not a PreloadBalanceException, or has a null fetcher,
                        // falls back to the generic fetch error below.
                        BackendFailureReason.NO_QUOTE -> R.string.tap_preload_missing
                        BackendFailureReason.QUOTE_NOT_PUBLISHABLE -> R.string.tap_error_quote_not_publishable
                        BackendFailureReason.AUTH,
                        BackendFailureReason.OTHER,
                        BackendFailureReason.TRANSPORT -> R.string.tap_error_preload_fetch
                    }
                } ?: R.string.tap_error_preload_fetch
            emit(ErrorState(messageRes))
        },
        onSuccess = { balance ->
            val sessionStore = balance
            val deltas = mutableListOf<TokenDelta>()
            val matchedDeviceIds = mutableSetOf<Int>()
            sessionStore.tokens.forEach { backendSnapshot ->
                // Match by backend UUID when the device token has one, otherwise by symbol
                val deviceToken = wallet.tokens.firstOrNull { token ->
                    if (!token.token.backendUuid.isBlank()) {
                        // A device token with a non-blank backend UUID is matched only by that
                        // UUID, case-insensitively. The first matching token wins, and a backend
                        // token with no match is skipped.
                        token.token.backendUuid.equals(backendSnapshot.tokenId, ignoreCase = true)
                    } else {
                        token.token.symbol.equals(backendSnapshot.tokenSymbol, ignoreCase = true)
                    }
                } ?: return@forEach
                matchedDeviceIds += deviceToken.token.id
                // Only whole amounts that fit in an Int are used. For example, 12.00 becomes 12,
                // 12.50 is skipped, and a whole value beyond Int range throws and is skipped.
                val backendAmount = backendSnapshot.totalAmount
                    .takeIf { amount -> amount.remainder(BigDecimal.ONE).signum() == 0 }
                    ?.let { amount ->
                        try {
                            amount.setScale(0, RoundingMode.UNNECESSARY).intValueExact()
                        } catch (e: ArithmeticException) {
                            null
                        }
                    }
                    ?: return@forEach
                val deviceBalance = deviceToken.balance
                // With backend 15 and device 10, delta is 5, and the strings become "10.00",
                // "15.00" and "5.00".
                val delta = backendAmount - deviceBalance
                // Deltas without preloadIds are dropped here, which is what the check below relies
                // on.
                if (delta != 0 && backendSnapshot.preloadIds.isNotEmpty()) {
                    val deltaFetcher = delta.toBigDecimal()
                    deltas += TokenDelta(
                        tokenSlotId = deviceToken.token.id,
                        tokenSymbol = backendSnapshot.tokenSymbol,
                        deviceCurrent = deviceBalance,
                        backendTotal = backendAmount,
                        delta = delta,
                        preloadIds = backendSnapshot.preloadIds,
                        previousDecStr = deviceBalance.toBigDecimal().setScale(2).toPlainString(),
                        newDecStr = backendAmount.toBigDecimal().setScale(2).toPlainString(),
                        deltaDecStr = deltaFetcher.setScale(2).toPlainString(),
                    )
                }
            }

            check(deltas.none { delta -> delta.preloadIds.isEmpty() }) {
                "ComputeMaterializationPlanUseCase must never emit a TokenDelta with empty preloadIds (unreconcilable PRELOAD_SYNC row)"
            }

            val snapshot = MaterializationPlan(deltas)
            if (deltas.isEmpty()) {
                // On the no-change path onResult is not called, so no TapContext is produced.
                analytics.logEvent(PreloadPlanComputed(TxStatus.NO_CHANGE))
                emit(NoChangeState)
                return@fold
            }

            analytics.logEvent(PreloadPlanComputed(TxStatus.NEEDS_CONFIRMATION))
            onResult(
                TapContext(
                    wallet = wallet,
                    customerName = wallet.cardHolder?.name,
                    eventId = blockchain,
                    computedAtEpoch = sessionStore.computedAtEpoch
                )
            )
            val mode = if (deltas.any { token -> token.delta < 0 }) {
                // A single negative delta selects OVERWRITE. For example, deltas +5 and -2 give
                // OVERWRITE.
                MaterializationMode.OVERWRITE
            } else {
                // CREDIT applies only when every delta is positive, since zero deltas were never
                // added.
                MaterializationMode.CREDIT
            }
            emit(NeedsConfirmation(snapshot, mode))
        }
    )
}
