/*
 * Payment state set when an NFC top-up fails with a blocked card, holding its uid, reason and
 * block time plus nullable customer details.
 */
package app.topup.viewmodel

import app.ui2.PaymentState2

/**
 * Card is blocked.
 */
data class CardBlockedState(
    val cardUid: String,
    val customerId: String?,
    val customerName: String?,
    val customerEmail: String?,
    val reason: String,
    val blockedAt: String,
    val additionalInfo: String?
) : PaymentState2() {

    /**
     * Prints all seven fields, with null values shown as null.
     */
    override fun toString(): String =
        "CardBlocked(cardUid=$cardUid, customerId=$customerId, customerName=$customerName, " +
            "customerEmail=$customerEmail, reason=$reason, blockedAt=$blockedAt, additionalInfo=$additionalInfo)"
}
