package app.transactions

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.dispatch2.ActionDispatcher
import data.query.SqlQuery
import data.transaction.TransactionEntity
import kotlinx.coroutines.flow.Flow
import transactions.SyncStatus

/**
 * [TransactionDao] on [database], written out as Room generates it: reads by id go through
 * [TransactionByIdQuery], lists through [TransactionRowReader], inserts through
 * [TransactionInsertAdapter].
 */
class TransactionDao_Impl(database: RoomDatabase) : TransactionDao(database) {
    private val __db: RoomDatabase = database

    private val __insertAdapterOfTransactionEntity: TransactionInsertAdapter = TransactionInsertAdapter(this)

    override fun observeUnsyncedCount(): Flow<Int> =
        createFlow(__db, false, arrayOf("business_transactions")) { _connection ->
            val _stmt = _connection.prepare(
                "SELECT COUNT(*) FROM business_transactions WHERE syncStatus = 'NOT_SYNCHRONIZED' AND type NOT IN ('ISSUED', 'WRISTBAND_REPAIR')",
            )
            try {
                // COUNT(*) always yields one row; 0 when nothing matches.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }

    override suspend fun findById(transactionId: String): TransactionEntity? {
        val _query = TransactionByIdQuery(transactionId, this)
        return performSuspending(__db, true, false) { _connection -> _query(l3.a_2(_connection)) }
    }

    override fun observeById(transactionId: String): Flow<TransactionEntity?> {
        val _query = TransactionByIdQuery(transactionId, this)
        return createFlow(__db, false, arrayOf("business_transactions")) { _connection ->
            _query(l3.a_2(_connection))
        }
    }

    override suspend fun getBySyncStatus(syncStatus: SyncStatus): List<TransactionEntity> {
        // The status is stored by name, as the insert adapter writes it.
        val _query = SqlQuery("SELECT * FROM business_transactions WHERE syncStatus = ? ORDER BY timestamp ASC") { _stmt ->
            _stmt.bindText(1, syncStatus.name)
        }
        return performSuspending(__db, true, false, TransactionRowReader(_query, this, QUERY_BY_SYNC_STATUS))
    }

    override suspend fun updateSyncStatus(
        transactionId: String,
        syncStatus: SyncStatus,
        syncAttempts: Int,
        lastError: String?,
    ) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(
                "UPDATE business_transactions SET syncStatus = ?, syncAttempts = ?, lastSyncError = ? WHERE id = ?",
            )
            try {
                _stmt.bindText(1, syncStatus.name)
                _stmt.bindLong(2, syncAttempts.toLong())
                if (lastError == null) {
                    _stmt.bindNull(3)
                } else {
                    _stmt.bindText(3, lastError)
                }
                _stmt.bindText(4, transactionId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateSyncedAt(
        transactionId: String,
        syncStatus: SyncStatus,
        syncedAt: String?,
    ) {
        performSuspending(__db, false, true) { _connection ->
            ActionDispatcher(null, syncStatus, syncedAt, transactionId, 9)(l3.a_2(_connection))
        }
    }

    override suspend fun insert(entity: TransactionEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfTransactionEntity.insert(_connection, entity)
        }
    }

    private companion object {
        /** TransactionRowReader's query kind for getBySyncStatus (0 and 1 are the paged lists). */
        const val QUERY_BY_SYNC_STATUS = 2
    }
}
