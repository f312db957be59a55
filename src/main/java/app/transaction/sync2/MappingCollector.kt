package app.transaction.sync2

import androidx.paging.PagingData
import androidx.paging.map
import app.ui2.EntityMapper
import data.transaction.TransactionEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * What MappingFlow collects through: each page set of transaction rows is handed on with every row
 * mapped to the app's Transaction. The mode is the flow's case (0, 1, or 6 for any other).
 */
class MappingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val mode: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit((value as PagingData<TransactionEntity>).map { EntityMapper.toTransaction(it) })
    }
}
