package app.wallet.model

import app.cart2.Catalog
import venue.model.TenantData

/**
 * The venue data a terminal works with, as fetched from `terminals/sessions/current` and as kept
 * in the local stores: the tenant and its venue, the venue's tokens, the blocked wristbands and
 * the catalog.
 */
data class VenueData(
    val tenantInfo: TenantData,
    val tokens: List<Token>,
    val wristbands: List<Wristband>,
    val catalog: Catalog,
)
