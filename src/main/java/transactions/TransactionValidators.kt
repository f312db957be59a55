package transactions

import kotlinx.serialization.json.Json

/**
 * Shared checks for transaction payloads before they are synced.
 */
object TransactionValidators {
    /** Lenient decoder for the JSON stored on a transaction (e.g. preloadIdsJson). */
    val json: Json = Json { ignoreUnknownKeys = true }

    /** A non-negative amount with exactly two decimals, e.g. "10.00". */
    val amountPattern: Regex = Regex("^\\d+\\.\\d{2}$")

    /** A signed amount with exactly two decimals, e.g. "-5.50". */
    val deltaPattern: Regex = Regex("^-?\\d+\\.\\d{2}$")
}
