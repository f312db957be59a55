package app.wallet.model

import java.math.BigDecimal

/**
 * Token — a token available on the current wallet
 * (own or inherited).
 *
 * - [id]            — local id.
 * - [backendUuid]   — backend id of the token.
 * - [exchangeRate]  — exchange rate of the token.
 * - [isActive]      — whether the token is active.
 * - [isInherited]   — whether the token is inherited.
 */
data class Token(
    val id: Int,
    val backendUuid: String,
    val name: String,
    val symbol: String,
    val exchangeRate: BigDecimal,
    /** URL/URI of the token icon, or null if not set. */
    val iconUrl: String? = null,
    val isActive: Boolean = true,
    val isInherited: Boolean = false,
    val sourceTenant: SourceTenant? = null,
) {
    /**
     * Constructor without a backendUuid (it is left empty).
     */
    constructor(id: Int, name: String, symbol: String, exchangeRate: BigDecimal = BigDecimal.ONE, iconUrl: String? = null)
        : this(id, "", name, symbol, exchangeRate, iconUrl, isActive = true, isInherited = false, sourceTenant = null)
}
