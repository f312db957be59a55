/*
 * An ActiveSheet case that carries the pending token for a discard confirmation.
 */
package app.charge

import app.wallet.model.Token

data class DiscardConfirmSheet(
    val pendingToken: Token,
) : ActiveSheet {
    override fun toString(): String = "DiscardConfirm(pendingToken=$pendingToken)"
}
