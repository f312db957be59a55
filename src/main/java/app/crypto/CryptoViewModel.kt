package app.crypto

import app.wallet.model.Wristband
import wristband.balance.TokenLookup

/**
 * The blocked-card lookup of the NFC transactor: finds a wristband on the venue's blocked list
 * (stored by the venue repository, [venueRepository]).
 */
class CryptoViewModel(private val venueRepository: TokenLookup) {

    /**
     * The blocked-list entry of the card with [uid] (hex, compared case-insensitively), or null
     * when the card is not blocked.
     */
    suspend fun findBlockedCard(uid: String): Wristband? =
        venueRepository.authLocalStore.getWristbands().firstOrNull { it.cardUid.equals(uid, ignoreCase = true) }
}
