/*
 * Immutable bundle of a tapped wallet, optional customer name, event id and epoch time.
 */
package app.materialization

import app.wallet.model.Wallet

data class TapContext(
    val wallet: Wallet,
    val customerName: String?,
    val eventId: String,
    val computedAtEpoch: Long,
)
