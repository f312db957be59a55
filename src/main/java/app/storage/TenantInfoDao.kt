package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room access to the `tenant_info` table (the cached tenant info as JSON, one row per tenant).
 */
@Dao
interface TenantInfoDao {
    /** Stores [entity], replacing the row already held for its tenantId. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTenantInfo(entity: TenantInfoEntity)

    /** The most recently saved tenant info, or null when none is cached. */
    @Query("SELECT * FROM tenant_info ORDER BY timestamp DESC LIMIT 1")
    suspend fun getTenantInfo(): TenantInfoEntity?
}
