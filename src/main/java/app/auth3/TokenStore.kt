/*
 * Holds the latest tokens by id, replacing the whole map in one atomic set so readers always see
 * one complete snapshot.
 */
package app.auth3

import app.wallet.model.Token
import java.util.concurrent.atomic.AtomicReference

class TokenStore {

    val tokenMap = AtomicReference<Map<Int, Token>>(emptyMap())

    fun updateTokens(tokens: List<Token>) {
        val map = mutableMapOf<Int, Token>()
        // If two tokens share an id, the later one in the list wins.
        tokens.forEach { map[it.id] = it }
        tokenMap.set(map)
    }
}
