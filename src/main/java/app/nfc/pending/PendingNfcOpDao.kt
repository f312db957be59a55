package app.nfc.pending

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room access to the `pending_nfc_ops` table: a card write that was started and not yet confirmed,
 * at most one per card uid, kept so the next tap of the card can resume it.
 */
@Dao
interface PendingNfcOpDao {
    /** Stores [entity], replacing the operation already pending for its card. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PendingNfcOpEntity)

    @Query("SELECT * FROM pending_nfc_ops WHERE cardUid = :cardUid")
    suspend fun findByCardUid(cardUid: String): PendingNfcOpEntity?

    /** The operations pending for [cardUid] as a list (empty, or the one row of that card). */
    @Query("SELECT * FROM pending_nfc_ops WHERE cardUid = :cardUid")
    suspend fun getOperations(cardUid: String): List<PendingNfcOpEntity>

    @Query("DELETE FROM pending_nfc_ops WHERE cardUid = :cardUid")
    suspend fun deleteByCardUid(cardUid: String)

    /** Same delete as [deleteByCardUid], under the name some callers use. */
    @Query("DELETE FROM pending_nfc_ops WHERE cardUid = :cardUid")
    suspend fun deleteByUid(cardUid: String)
}
