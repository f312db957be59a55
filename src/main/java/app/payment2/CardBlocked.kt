/*
 * Payment state holding a blocked card's UID, optional customer details, the reason and the block
 * time.
 */
package app.payment2

import app.ui2.PaymentState

internal data class CardBlocked(
    val cardUid: String,
    val customerId: String?,
    val customerName: String?,
    val customerEmail: String? = null,
    val reason: String,
    val blockedAt: String,
    val additionalInfo: String?,
) : PaymentState()
