/*
 * Pairs a wallet token with whether its row is selected.
 */
package app.checkout

import app.wallet.model.Token

internal data class TokenRowState(val token: Token, val selected: Boolean)
