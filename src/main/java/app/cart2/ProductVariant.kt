/*
 * Serializable record of one product variant; the fixed serial name is written as its type name
 * when encoded, and sku defaults to null.
 */
package app.cart2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.symetia.mobile.terminal.catalog.domain.model.ProductVariant")
data class ProductVariant(
    val id: String,
    val productId: String,
    val variant: String,
    val variantType: String,
    val variantName: String,
    val tokenId: String,
    val amount: Int,
    val sku: String? = null,
)
