/*
 * Identifies a card holder by UUID and name, with an optional email.
 */
package app.wallet.model

import java.util.UUID

data class CardHolder(
    val id: UUID,
    val email: String?,
    val name: String
)
