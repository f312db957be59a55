/*
 * Applies a materialization plan to one wallet, one token delta at a time, and reports progress as
 * balance states on the given collector. Each delta is first written with deps.writeRecord and
 * then synced through preloadSync. A false write stops the run with WriteFailedState. A failed
 * sync logs analytics, records an error and stops with ReconcileRequiredState. Only after every
 * delta succeeds is the preload marked applied and a MaterializedBalance emitted.
 */
package app.materialization

import app.R
import app.analytics.ErrorKind
import app.analytics.PreloadFailed
import app.analytics.PreloadMaterialized
import app.errors.ErrorSite
import app.analytics.SecurityPreloadReconcileRequired
import app.analytics.EventParamKey
import app.analytics.countBucket
import app.balance4.PreferenceState as BalanceState
import app.balance4.ErrorState
import app.balance4.LoadingState
import app.balance4.MaterializationPlan
import app.balance4.MaterializedBalance
import app.balance4.MaterializedToken
import app.balance4.ReconcileRequiredState
import app.balance4.WriteFailedState
import app.wallet.model.Wallet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import java.time.ZonedDateTime

internal class PreloadLoader(
    private val deps: PreloadDeps,
    private val wallet: Wallet,
    private val plan: MaterializationPlan,
    private val customerName: String,
    private val eventId: String,
    private val nowEpoch: Long,
) {
    /**
     * Needs both the session flow's first user and a cached session record; if either is null it
     * logs a generic failure, emits an error message and touches no delta.
     */
    suspend operator fun invoke(emitter: FlowCollector<BalanceState>) {
        val user = deps.sessionRepository.userFlow.firstOrNull()
        val cachedSession = deps.cacheRecord.lookup()
        if (user == null || cachedSession == null) {
            deps.analyticsTracker.logEvent(
                PreloadFailed(ErrorKind.GENERIC_ERROR),
            )
            emitter.emit(ErrorState(R.string.error_user_not_found))
            return
        }

        // Looked up once before the loop; a match supplies the consumer id for every sync,
        // otherwise the card holder's id is used, or an empty string without a card holder.
        val workerUid = deps.wristbandLocalRepository.findByNfcUid(wallet.uid)
        val perToken = mutableListOf<MaterializedToken>()
        // Keeps only the latest successful sync's id; it stays null for an empty plan, giving an
        // empty transaction id in the result.
        var lastTransactionId: String? = null

        for (delta in plan.tokenDeltas) {
            emitter.emit(LoadingState)

            val cacheOk = deps.writeRecord(delta, wallet.uid)
            if (!cacheOk) {
                deps.analyticsTracker.logEvent(
                    PreloadFailed(ErrorKind.WRITE_FAILED),
                )
                emitter.emit(WriteFailedState)
                return
            }

            val result = deps.transactionProcessor.preloadSync(
                nfcUid = wallet.uid,
                consumerId = workerUid?.consumerId
                    ?: wallet.cardHolder?.id?.toString().orEmpty(),
                customerName = customerName,
                customerEmail = wallet.cardHolder?.email,
                tokenId = delta.tokenSlotId,
                tokenAmount = delta.delta,
                previousBalance = delta.deviceCurrent,
                newBalance = delta.backendTotal,
                preloadIds = delta.preloadIds,
                previousTokenAmount = delta.previousDecStr,
                newTokenAmount = delta.newDecStr,
                preloadDelta = delta.deltaDecStr,
            )

            // fold is inline, so the return in onFailure exits invoke itself, skipping the
            // remaining deltas and markPreloadApplied.
            result.fold(
                onSuccess = { tx ->
                    lastTransactionId = tx.transactionId
                    perToken += MaterializedToken(
                        tokenSymbol = delta.tokenSymbol,
                        previousAmount = delta.deviceCurrent,
                        newAmount = delta.backendTotal,
                    )
                },
                onFailure = {
                    deps.analyticsTracker.logEvent(
                        PreloadFailed(ErrorKind.RECONCILE_REQUIRED),
                    )
                    deps.errorReporter.recordError(
                        SecurityPreloadReconcileRequired(),
                        IllegalStateException("PreloadReconcileRequired"),
                        ErrorSite.PRELOAD,
                        mapOf(EventParamKey.ERROR_KIND to "reconcile_required"),
                    )
                    emitter.emit(ReconcileRequiredState)
                    return
                },
            )
        }

        // Also reached for an empty plan, which is then marked applied and yields empty perToken
        // with zero totals.
        deps.markPreloadApplied(wallet.uid, eventId, nowEpoch)

        val tokensCountBucket = countBucket(perToken.size)
        deps.analyticsTracker.logEvent(
            PreloadMaterialized(tokensCountBucket),
        )

        // Previous 10 and 5 with new 30 and 5 give totalPrevious 15 and totalNew 35; the timestamp
        // is taken now, not from nowEpoch.
        emitter.emit(
            MaterializedBalance(
                perToken = perToken,
                totalPrevious = perToken.sumOf { it.previousAmount },
                totalNew = perToken.sumOf { it.newAmount },
                customerName = customerName,
                transactionId = lastTransactionId.orEmpty(),
                timestamp = ZonedDateTime.now(),
            ),
        )
    }
}
