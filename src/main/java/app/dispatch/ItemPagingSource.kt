package app.dispatch

import app.cart2.Product
import app.cart2.ProductVariant
import app.catalog.entity.ProductEntity
import app.storage.TokenEntity
import app.wallet.model.SourceTenant
import app.wallet.model.Token
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Maps the venue data's domain models to the Room entities they are stored as, and back. One
 * instance is shared by AuthLocalStore and CatalogLocalDataSource, so both write nested values
 * with the same [json].
 */
class ItemPagingSource {
    /** Also reads what it wrote: unknown keys in stored JSON are skipped. */
    val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * exchangeRate is stored as plain text so no digits are lost, a missing icon as "", and the
     * source tenant as JSON (null when the token has none).
     */
    fun toEntity(token: Token): TokenEntity = TokenEntity(
        id = token.id,
        backendUuid = token.backendUuid,
        name = token.name,
        symbol = token.symbol,
        exchangeRate = token.exchangeRate.toPlainString(),
        iconUrl = token.iconUrl.orEmpty(),
        isActive = token.isActive,
        isInherited = token.isInherited,
        sourceTenantJson = token.sourceTenant?.let { json.encodeToString(SourceTenant.serializer(), it) },
    )

    /** The variants are stored as one JSON array of ProductVariant objects. */
    fun toEntity(product: Product): ProductEntity = ProductEntity(
        id = product.id,
        name = product.name,
        description = product.description,
        imageUrl = product.imageUrl,
        imageKey = product.imageKey,
        sku = product.sku,
        barcode = product.barcode,
        categoryId = product.categoryId,
        categoryName = product.categoryName,
        subcategoryId = product.subcategoryId,
        isActive = product.isActive,
        hasVariants = product.hasVariants,
        variantsJson = json.encodeToString(variantList, product.variants),
        isInherited = product.isInherited,
    )

    /** Unreadable variant JSON gives a product without variants rather than failing the read. */
    fun toProduct(entity: ProductEntity): Product = Product(
        id = entity.id,
        name = entity.name,
        description = entity.description,
        imageUrl = entity.imageUrl,
        imageKey = entity.imageKey,
        sku = entity.sku,
        barcode = entity.barcode,
        categoryId = entity.categoryId,
        categoryName = entity.categoryName,
        subcategoryId = entity.subcategoryId,
        isActive = entity.isActive,
        hasVariants = entity.hasVariants,
        variants = try {
            json.decodeFromString(variantList, entity.variantsJson)
        } catch (_: IllegalArgumentException) {
            emptyList()
        },
        isInherited = entity.isInherited,
    )

    private companion object {
        val variantList = ListSerializer(ProductVariant.serializer())
    }
}
