package tokens

import androidx.room.Dao
import androidx.room.Query

/**
 * Room access to the `tokens` table.
 */
@Dao
interface TokenDao {
    /** The backend id (backendUuid) of token [tokenId], or null when the token is not stored. */
    @Query("SELECT backendUuid FROM tokens WHERE id = :tokenId")
    suspend fun getNfcIdForToken(tokenId: Int): String?
}
