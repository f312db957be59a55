package app.topup.viewmodel

import app.wallet.model.Token
import kotlinx.coroutines.flow.Flow

/**
 * Source of the tokens a wristband can be topped up with: the tokens of the venue data stored on
 * the terminal.
 */
fun interface TokenRepository {
    /**
     * Emits the venue's current token list, and again each time it changes. An empty list means no
     * venue data has been loaded yet.
     */
    fun tokensFlow(): Flow<List<Token>>
}
