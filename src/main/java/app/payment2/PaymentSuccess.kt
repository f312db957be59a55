/*
 * Success state carrying the card UID, the optional customer and token, the amount, the new
 * balance, the transaction id and a timestamp; it is also a ResultState.
 */
package app.payment2

import app.ui2.PaymentState
import app.wallet.model.Token
import java.time.ZonedDateTime

internal data class PaymentSuccess(
    val cardUid: String,
    val customerName: String?,
    val token: Token?,
    val amount: Int,
    val newBalance: Int,
    val transactionId: String,
    val timestamp: ZonedDateTime,
) : PaymentState(), ResultState
