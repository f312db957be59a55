package app.materialization

import app.analytics.ErrorKind
import app.analytics.PreloadFailed
import app.analytics.PreloadMaterialized
import app.analytics.SecurityEvent
import app.analytics.SecurityPreloadReconcileRequired
import app.analytics.ParamKey
import app.analytics.countBucket
import app.balance4.BalanceState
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

private class PreloadLoader(
    private val deps: PreloadDeps,
    private val wallet: Wallet,
    private val plan: MaterializationPlan,
    private val customerName: String,
    private val eventId: String,
    private val nowEpoch: Long,
) {
    /**
     * Emits LoadingState once per token delta, then exactly one terminal state; every failure path
     * returns right after emitting its state.
     */
    suspend operator fun invoke(emitter: FlowCollector<BalanceState>) {
        val user = deps.sessionRepository.context.firstOrNull()
        val cachedSession = deps.cacheRecord.loadSession()
        // Either value missing ends the flow before any record is written or synced.
        if (user == null || cachedSession == null) {
            deps.analyticsTracker.logEvent(
                PreloadFailed(errorKind = ErrorKind.GENERIC_ERROR),
            )
            emitter.emit(ErrorState(R.string.error_user_not_found))
            return
        }

        val workerUid = deps.wristbandLocalRepository.findByUid(wallet.uid)
        val perToken = mutableListOf<MaterializedToken>()
        var lastTransactionId: String? = null

        // Deltas run in plan order and the first failure stops the loop; deltas already written
        // and synced are left as they are.
        for (delta in plan.tokenDeltas) {
            emitter.emit(LoadingState)

            // The record is written before the sync, so a sync failure after a good write ends in
            // ReconcileRequiredState, not WriteFailedState.
            val cacheOk = deps.writeRecord(delta)
            if (!cacheOk) {
                deps.analyticsTracker.logEvent(
                    PreloadFailed(errorKind = ErrorKind.WRITE_FAILED),
                )
                emitter.emit(WriteFailedState)
                return
            }

            val result = deps.transactionProcessor.preloadSync(
                wrbsTag = wallet.uid,
                sessionConsumerId = workerUid?.consumerId
                    ?: wallet.cardHolder?.id?.toString(),
                customerName = customerName,
                sessionConsumerName = wallet.cardHolder?.name,
                tokenSlotId = delta.tokenSlotId,
                deviceMicrovAtStart = delta.deviceCurrent,
                backendServerMicrovAtStart = delta.backendTotal,
                deltaMicrov = delta.delta,
                preloadEventIds = delta.preloadIds,
                decMinorPrevious = delta.previousDecStr,
                decMinorNew = delta.newDecStr,
                decMinorDelta = delta.deltaDecStr,
            )

            result.fold(
                onSuccess = { tx ->
                    lastTransactionId = tx.transactionId
                    perToken += MaterializedToken(
                        tokenSymbol = delta.tokenSymbol,
                        previousAmount = delta.backendTotal,
                        newAmount = delta.delta,
                    )
                },
                onFailure = {
                    deps.analyticsTracker.logEvent(
                        PreloadFailed(errorKind = ErrorKind.RECONCILE_REQUIRED),
                    )
                    deps.errorReporter.recordError(
                        SecurityPreloadReconcileRequired(),
                        IllegalStateException("PreloadReconcileRequired"),
                        SecurityEvent.PRELOAD,
                        mapOf(ParamKey.INDEX to "reconcile_required"),
                    )
                    emitter.emit(ReconcileRequiredState)
                    return
                },
            )
        }

        // Reached only when every delta succeeded; an empty plan still marks the event applied.
        deps.wristbandLocalRepository.markPreloadApplied(wallet.uid, eventId, nowEpoch)

        val tokensCountBucket = countBucket(perToken.size)
        deps.analyticsTracker.logEvent(
            PreloadMaterialized(tokensCountBucket),
        )

        emitter.emit(
            MaterializedBalance(
                tokens = perToken,
                totalAmountPrevious = perToken.sumOf { it.previousAmount },
                totalAmountNew = perToken.sumOf { it.newAmount },
                customerName = customerName,
                transactionId = lastTransactionId.orEmpty(),
                materializedAt = ZonedDateTime.now(),
            ),
        )
    }
}
