package app.transaction.sync2

import androidx.paging.PagingData
import androidx.paging.map
import data.transaction.TransactionEntity
import kotlinx.coroutines.flow.FlowCollector
import transactions.Transaction

/**
 * What MappingFlow collects through: each page set of transaction rows is handed on with every row
 * mapped to the app's Transaction by the first commit's map lambda (ResultMapLambda, or
 * AlternateResultMapLambda for mode 1). The mode is the flow's case (0, 1, or 6 for any other).
 */
class MappingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val mode: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val transform = if (mode == 1) AlternateResultMapLambda(2, null) else ResultMapLambda(2, null)
        downstream.emit((value as PagingData<TransactionEntity>).map(transform as suspend (TransactionEntity) -> Transaction))
    }
}
