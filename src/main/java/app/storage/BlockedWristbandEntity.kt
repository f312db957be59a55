package app.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A blocked wristband, keyed by its [cardUid].
 */
@Entity(tableName = "blocked_wristbands")
data class BlockedWristbandEntity(
    @PrimaryKey val cardUid: String,
    val customerId: String?,
    val reason: String,
    /** Timestamp recorded when the wristband was blocked. */
    val blockedAt: String,
    val blockedBy: String,
    val additionalInfo: String?,
)
