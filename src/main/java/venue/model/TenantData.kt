package venue.model

import kotlinx.serialization.Serializable

/**
 * The tenant the terminal works for and the venue it is set up at. Kept on the terminal as JSON
 * (TenantInfoStore), so a renamed property no longer reads rows already saved.
 */
@Serializable
data class TenantData(
    val tenantId: String,
    val tenantName: String,
    val tenantPath: String,
    val venue: VenueData,
) {
    /** [venue] under the name the advanced settings' items (PreloadItemRenderer) read it by; not stored. */
    val info: VenueData get() = venue
}
