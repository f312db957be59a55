package app.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

/**
 * Room access to the `tokens` table (the venue's tokens, keyed by their Int id).
 */
@Dao
interface TokenDao {
    /** Replaces the whole table with [tokens], in one transaction. */
    @Transaction
    suspend fun replaceAllTokens(tokens: List<TokenEntity>)

    @Query("SELECT * FROM tokens")
    suspend fun getAllTokens(): List<TokenEntity>

    @Query("DELETE FROM tokens")
    suspend fun clearAllTokens()

    /** The backend id (backendUuid) of token [tokenId], or null when the token is not stored. */
    @Query("SELECT backendUuid FROM tokens WHERE id = :tokenId")
    suspend fun getNfcIdForToken(tokenId: Int): String?
}
