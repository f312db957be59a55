package app.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Holds one row per tenantId; the tenant info stays serialized as JSON text.
 */
@Entity(tableName = "tenant_info")
data class TenantInfoEntity(
    @PrimaryKey
    val tenantId: String,
    val timestamp: Long,
    val tenantInfoJson: String, // Tenant info as a JSON string
)
