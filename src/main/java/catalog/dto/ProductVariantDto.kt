/*
 * A catalog product variant as it appears in API payloads, read and written by
 * ProductVariantDtoSerializer. Only sku may be absent.
 */
package catalog.dto

import kotlinx.serialization.Serializable

@Serializable(with = ProductVariantDtoSerializer::class)
data class ProductVariantDto(
    val id: String,
    val productId: String,
    val variant: String,
    val variantType: String,
    val variantName: String,
    val tokenId: String,
    val amount: Int,
    val sku: String? = null,
)
