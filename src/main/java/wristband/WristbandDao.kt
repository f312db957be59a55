package wristband

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import wristband.model.WristbandEntity

/**
 * Room access to the `wristbands` table (enrolled wristbands, keyed by NFC uid).
 */
@Dao
interface WristbandDao {
    @Query("SELECT * FROM wristbands WHERE nfcUid = :nfcUid")
    suspend fun findByNfcUid(nfcUid: String): WristbandEntity?

    /** Stores [entity], replacing the row with the same nfcUid (or instrumentId). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: WristbandEntity)
}
