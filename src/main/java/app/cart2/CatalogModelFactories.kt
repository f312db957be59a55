package app.cart2

/**
 * Builds the cart's [Product] from the venue catalog's product fields (the names the catalog feed
 * uses). The cart model keeps only what it shows and sells:
 * - id is the product id and name the product card's title ("" when the card has none);
 * - description is the card description, imageUrl the image ("" when there is none);
 * - a product hidden in the app is not active;
 * - variants are the product's variants, and a product has variants only with a choice of more than one.
 * The catalog's long description, message, alt text, independence, phone-number and
 * variant-subcategory flags have no place in the cart model and are not kept; neither feed carries
 * an image key, SKU, barcode or category name, so those stay empty and the product is not
 * inherited.
 */
fun Product(
    productId: String,
    prodCard: String?,
    prodCardDescription: String,
    prodDescription: String,
    message: String,
    imageUrl: String?,
    altText: String?,
    categoryId: String,
    subcategoryId: String?,
    independent: Boolean?,
    needPhoneNumber: Boolean,
    hideInApp: Boolean,
    productVariants: List<ProductVariant>,
    hasVariantSubcategory: Boolean,
): Product = Product(
    id = productId,
    name = prodCard.orEmpty(),
    description = prodCardDescription,
    imageUrl = imageUrl.orEmpty(),
    imageKey = "",
    sku = null,
    barcode = null,
    categoryId = categoryId,
    categoryName = "",
    subcategoryId = subcategoryId,
    isActive = !hideInApp,
    hasVariants = productVariants.size > 1,
    variants = productVariants,
    isInherited = false,
)

/**
 * Builds the cart's [ProductVariant] from the venue catalog's variant fields: the variant id, its
 * product, its name (which is also the variant type a cart line selects), the English name as the
 * display name (the name itself when there is no English one), and the price as token symbol and
 * amount. The catalog's description and source tenant are not kept; the feed has no SKU.
 */
fun ProductVariant(
    // Callers name every argument; amount comes first only so that this signature differs from
    // the constructor's (String x6, Int, String?).
    amount: Int,
    productId: String,
    productVariantId: String,
    productVariantName: String,
    productVariantNameEn: String,
    description: String,
    tokenSymbol: String,
    sourceTenantPathSegment: String?,
): ProductVariant = ProductVariant(
    id = productVariantId,
    productId = productId,
    variant = productVariantName,
    variantType = productVariantName,
    variantName = productVariantNameEn.ifEmpty { productVariantName },
    tokenId = tokenSymbol,
    amount = amount,
    sku = null,
)
