package wristband.balance

import app.cart2.Cart
import app.wallet.model.Token
import app.wallet.model.WalletCryptoSnapshot
import app.wristband.transaction.WristbandTransactionProcessor
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import transactions.Transaction

/**
 * Holds one dependency ([value]) for the payment screen and the NFC transactor, and offers the
 * operations they run over it. Which operations apply depends on what it holds; an operation on
 * the wrong kind of value fails its cast:
 * - the BLE operation service: read through [value];
 * - the venue repository ([TokenLookup]): [findToken], [validate] and [isCardBlocked];
 * - the [WristbandTransactionProcessor]: [saveTransaction].
 */
class StateFlowHolder(val value: Any?) {

    /**
     * The venue token whose symbol is [symbol], or null when no venue data is stored or the venue
     * has no such token. Store read errors are thrown, as by [TokenLookup.lookup].
     */
    suspend fun findToken(symbol: String): Token? {
        val venueRepository = value as TokenLookup
        return venueRepository.lookup()?.tokens?.firstOrNull { it.symbol == symbol }
    }

    /**
     * A promo code is recognised when it names one of the venue's tokens: returns that token, or
     * null for an unknown code.
     */
    suspend fun validate(promoCode: String): Token? = findToken(promoCode)

    /**
     * Whether the card with [uid] (hex, compared case-insensitively) is on the venue's blocked
     * list. A failed store read comes back as a failure, not thrown.
     */
    suspend fun isCardBlocked(uid: String): Result<Boolean> {
        val venueRepository = value as TokenLookup
        return try {
            Result.success(
                venueRepository.authLocalStore.getWristbands().any { it.cardUid.equals(uid, ignoreCase = true) },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Records a completed wristband payment as a signed DEBIT transaction ([amount] is negative,
     * the tokens taken from the card). The cart's lines are stored as the transaction's items,
     * priced in the cart's token.
     */
    suspend fun saveTransaction(
        nfcUid: String,
        consumerId: String?,
        customerName: String?,
        customerEmail: String?,
        tokenId: Int,
        amount: Int,
        previousBalance: Int,
        newBalance: Int,
        cart: Cart,
        cryptoSnapshot: WalletCryptoSnapshot?,
    ): Result<Transaction> {
        val processor = value as WristbandTransactionProcessor
        // The processor prefers the local wristband record's consumer id; without one and without
        // a card holder the transaction carries an empty consumer id.
        return processor.debit(
            nfcUid,
            consumerId.orEmpty(),
            customerName,
            customerEmail,
            tokenId,
            amount,
            previousBalance,
            newBalance,
            cartItemsJson(cart),
            cryptoSnapshot,
        )
    }

    /**
     * The cart lines as a JSON array, one object per line with the fields the transaction detail
     * screen reads back (productName, quantity, unitPrice, totalPrice and, for a line in a
     * variant other than "default", variantAttributes).
     */
    private fun cartItemsJson(cart: Cart): String {
        val tokenSymbol = cart.selectedTokenSymbol
        return buildJsonArray {
            for (item in cart.items) {
                val product = item.product
                add(
                    buildJsonObject {
                        put("productId", product.id)
                        put("productName", product.name)
                        put("quantity", item.quantity)
                        put("unitPrice", tokenSymbol?.let { item.getPrice(it) } ?: 0)
                        put("totalPrice", tokenSymbol?.let { item.getSubtotal(it) } ?: 0)
                        val variant = item.selectedVariant
                        if (product.hasVariants && variant != "default") {
                            val variantType = product.variants.firstOrNull { it.variant == variant }?.variantType
                            put("variantAttributes", JsonObject(mapOf((variantType ?: "variant") to JsonPrimitive(variant))))
                        }
                    },
                )
            }
        }.toString()
    }
}
