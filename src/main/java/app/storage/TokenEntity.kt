/*
 * Room entity for the tokens table with one row per id; exchangeRate is stored as a String and
 * sourceTenantJson may be null.
 */
package app.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
  tableName = "tokens"
)
data class TokenEntity(
    @PrimaryKey val id: Int,
    val backendUuid: String,
    val name: String,
    val symbol: String,
    val exchangeRate: String,
    val iconUrl: String,
    val isActive: Boolean,
    val isInherited: Boolean,
    val sourceTenantJson: String?,
)
