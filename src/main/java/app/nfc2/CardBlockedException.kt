/*
 * Exception for a blocked card, carrying card and customer details, with a message built from
 * reason.
 */
package app.nfc2

data class CardBlockedException(
    val uid: String,
    val customerId: String? = null,
    val customerName: String? = null,
    val customerEmail: String? = null,
    val reason: String,
    val blockedAt: String,
    val blockedBy: String,
    val additionalInfo: String? = null
) : ApiException("Card blocked: $reason", null)
