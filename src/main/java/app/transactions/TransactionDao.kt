package app.transactions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import data.transaction.TransactionEntity
import kotlinx.coroutines.flow.Flow
import transactions.SyncStatus

/**
 * Room access to the `business_transactions` table. Enums are stored by name and timestamps as
 * ISO-8601 text. [database] is the database the DAO runs on (paging sources observe its
 * invalidation tracker).
 */
@Dao
abstract class TransactionDao(@JvmField val database: RoomDatabase) {

    /**
     * Number of rows still waiting for sync; ISSUED and WRISTBAND_REPAIR rows stay local (the upload
     * skips them) and are not counted. Emits again whenever the table changes.
     */
    @Query("SELECT COUNT(*) FROM business_transactions WHERE syncStatus = 'NOT_SYNCHRONIZED' AND type NOT IN ('ISSUED', 'WRISTBAND_REPAIR')")
    abstract fun observeUnsyncedCount(): Flow<Int>

    @Query("SELECT * FROM business_transactions WHERE id = :transactionId")
    abstract suspend fun findById(transactionId: String): TransactionEntity?

    /** The row with [transactionId], emitted again on every change; null while it does not exist. */
    @Query("SELECT * FROM business_transactions WHERE id = :transactionId")
    abstract fun observeById(transactionId: String): Flow<TransactionEntity?>

    /** Rows in [syncStatus], oldest first. */
    @Query("SELECT * FROM business_transactions WHERE syncStatus = :syncStatus ORDER BY timestamp ASC")
    abstract suspend fun getBySyncStatus(syncStatus: SyncStatus): List<TransactionEntity>

    @Query(
        "UPDATE business_transactions SET syncStatus = :syncStatus, syncAttempts = :syncAttempts, " +
            "lastSyncError = :lastError WHERE id = :transactionId"
    )
    abstract suspend fun updateSyncStatus(
        transactionId: String,
        syncStatus: SyncStatus,
        syncAttempts: Int,
        lastError: String?,
    )

    /**
     * Sets the status and the sync time ([syncedAt] as ISO-8601 text, or null to clear it), and
     * starts the attempts afresh: the count back to 0, the last error cleared.
     */
    @Query(
        "UPDATE business_transactions SET syncStatus = :syncStatus, syncedAt = :syncedAt, syncAttempts = 0, " +
            "lastSyncError = NULL WHERE id = :transactionId",
    )
    abstract suspend fun updateSyncedAt(
        transactionId: String,
        syncStatus: SyncStatus,
        syncedAt: String?,
    )

    /** Inserts the row, replacing an existing row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: TransactionEntity)
}
