package app.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

/**
 * Room access to the `blocked_wristbands` table (wristbands refused at this venue, keyed by card
 * uid).
 */
@Dao
interface BlockedWristbandDao {
    /** Replaces the whole table with [wristbands], in one transaction. */
    @Transaction
    suspend fun replaceAllBlockedWristbands(wristbands: List<BlockedWristbandEntity>)

    @Query("SELECT * FROM blocked_wristbands")
    suspend fun getAllBlockedWristbands(): List<BlockedWristbandEntity>

    @Query("DELETE FROM blocked_wristbands")
    suspend fun clearAllBlockedWristbands()
}
