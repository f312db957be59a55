package wristband

import androidx.room.Dao
import androidx.room.Query
import wristband.model.WristbandEntity

/**
 * Room access to the `wristbands` table (enrolled wristbands, keyed by NFC uid).
 */
@Dao
interface WristbandDao {
    @Query("SELECT * FROM wristbands WHERE nfcUid = :nfcUid")
    suspend fun findByNfcUid(nfcUid: String): WristbandEntity?
}
