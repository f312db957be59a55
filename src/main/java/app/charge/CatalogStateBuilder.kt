/*
 * Turns the cart, the typed bonus amount, the sheet inputs and the catalog into one ChargeUiState.
 * The build method works from the cart's selected token symbol to derive the token selection, the
 * cart line labels and totals, a hint, and whether a charge is allowed. It groups catalog products
 * twice: once as flat category groups for the products sheet, and once as catalog sections with
 * category and subcategory rails. The second grouping reuses the product UI lists built for the
 * first, and only ChargeViewModel.buildProductUi creates those entries.
 */
package app.charge

import app.cart2.Cart
import app.cart2.LayoutMode as CatalogLayoutPreference
import app.cart2.LayoutType
import app.wallet.model.Token

internal class CatalogStateBuilder(
    private val viewModel: ChargeViewModel,
) {
    fun build(
        cart: Cart,
        bonus: Int,
        sheet: SheetInputs,
        catalog: CatalogInputs,
        tokens: Map<String, Token>,
    ): ChargeUiState {
        val tokenSymbol = cart.selectedTokenSymbol
        val cartItems = cart.items
        val products = cart.getTotalAmount()
        // The total adds the bonus to the cart amount, so a cart of 300 with a bonus of 50 gives
        // 350.
        val total = products + bonus

        // A symbol missing from the tokens map falls back to the raw symbol for both name and
        // symbol, and the token is locked while the cart has items. Without a symbol, MissingToken
        // is chosen only when there is a bonus.
        val tokenSelection: TokenSelection =
            if (tokenSymbol != null) {
                val info = tokens[tokenSymbol]
                ChosenToken(
                    name = info?.name ?: tokenSymbol,
                    symbol = info?.symbol ?: tokenSymbol,
                    lockedByCart = cartItems.isNotEmpty(),
                )
            } else {
                if (bonus > 0) MissingToken else NoPendingCharge
            }

        val cartUi = cartItems.map { item ->
            val unitPrice = tokenSymbol?.let { item.getPrice(it) } ?: 0
            val product = item.product
            val variant = item.selectedVariant
            // The "default" variant is left out of the label, while variant "Large" of "Tea" with
            // quantity 2 gives "2× Tea - Large".
            val name = if (product.hasVariants && variant != "default") {
                "${product.name} - $variant"
            } else {
                product.name
            }
            CartLineUi(
                quantity = item.quantity,
                lineTotal = unitPrice * item.quantity,
                productId = product.id,
                variant = variant,
                label = "${item.quantity}× $name",
                isFree = product.id == "free-charge",
            )
        }

        val tokenForToast = tokenSymbol?.let { tokens[it] }
        // Falls back to the raw symbol, then to an empty string when no token is selected.
        val tokenSymbolForToast = tokenForToast?.symbol ?: tokenSymbol ?: ""
        val cartCount = cartItems.sumOf { it.quantity }

        // The first matching branch wins. For example, a token with 2 cart units and no bonus
        // gives ProductsHint(2, symbol), and a token with both units and a bonus falls through to
        // MixedHint.
        val toast: ChargeHint = when {
            tokenSymbol == null && total == 0 -> NoChargeError
            tokenSymbol == null && bonus > 0 -> WarningHint
            tokenSymbol != null && cartCount == 0 && bonus == 0 -> ReadyHint(tokenSymbolForToast)
            tokenSymbol != null && cartCount > 0 && bonus == 0 -> ProductsHint(cartCount, tokenSymbolForToast)
            tokenSymbol != null && cartCount == 0 && bonus > 0 -> FreeHint(tokenSymbolForToast)
            else -> MixedHint(cartCount, bonus, tokenSymbolForToast)
        }

        val productsByCategory = catalog.products.groupBy { it.categoryId }
        val categoryIds = catalog.categories.map { it.id }.toSet()

        // Groups follow the catalog's category order, and categories without products are dropped.
        val productRows = catalog.categories.mapNotNull { category ->
            val categoryProducts = productsByCategory[category.id].orEmpty()
            if (categoryProducts.isEmpty()) return@mapNotNull null
            ChargeCategoryGroup(
                categoryId = category.id,
                categoryName = category.name,
                products = ArrayList(categoryProducts.map { viewModel.buildProductUi(tokenSymbol, it) }),
                isUncategorized = false,
            )
        }

        // Products with a blank category or one the catalog doesn't list
        val uncategorized = catalog.products.filter { it.categoryId.isBlank() || it.categoryId !in categoryIds }
        // This group goes after all named categories, with an empty id and name.
        val uncategorizedItem = if (uncategorized.isEmpty()) null else ChargeCategoryGroup(
            categoryId = "",
            categoryName = "",
            products = ArrayList(uncategorized.map { viewModel.buildProductUi(tokenSymbol, it) }),
            isUncategorized = true,
        )
        val productSections = productRows + listOfNotNull(uncategorizedItem)

        // Layout picked from the catalog's size when the preference is AUTO
        val sm = if (catalog.categories.isNotEmpty()) {
            catalog.products.size.toFloat() / catalog.categories.size
        } else {
            0f
        }
        val itemsPerCategory = when {
            catalog.categories.size <= 2 && catalog.products.size <= 20 -> LayoutType.SIMPLE_GRID
            catalog.categories.size >= 3 && sm >= 5f -> LayoutType.HORIZONTAL_SCROLL
            else -> LayoutType.SIMPLE_GRID
        }
        val layoutType = when (catalog.layoutPreference) {
            CatalogLayoutPreference.AUTO -> itemsPerCategory
            CatalogLayoutPreference.GRID_2_COLUMNS -> LayoutType.SIMPLE_GRID
            CatalogLayoutPreference.HORIZONTAL_SCROLL -> LayoutType.HORIZONTAL_SCROLL
            CatalogLayoutPreference.LIST_VIEW -> LayoutType.LIST_VIEW
        }

        // Keyed by category id. The uncategorized group is excluded, so its products appear in no
        // catalog section.
        val productsByCat = productSections.filter { !it.isUncategorized }.associate { it.categoryId to it.products }
        val productsBySubcategory = catalog.subcategories.groupBy { it.categoryId }
        val productSections2 = mutableListOf<ProductSection>()
        val pivots = mutableListOf<CategoryRailItem>()
        catalog.categories.forEach { cat ->
            val categoryProducts = productsByCat[cat.id].orEmpty()
            if (categoryProducts.isEmpty()) return@forEach
            val subs = productsBySubcategory[cat.id].orEmpty()
            // A category without subcategories becomes a single section, and its rail count is its
            // product count.
            if (subs.isEmpty()) {
                productSections2 += ProductSection(cat.id, null, cat.name, categoryProducts.size, categoryProducts)
                pivots += CategoryRailItem(cat.id, cat.name, categoryProducts.size)
            } else {
                // One section is made per non-empty subcategory in subcategory order, with the
                // category name as parent. Products whose subcategory is blank or unknown get a
                // trailing section under the category id. The rail count sums both, so 3 products
                // in one subcategory plus 2 unassigned gives 5.
                val itemsBySubcategory = categoryProducts.groupBy { it.product.subcategoryId }
                var intetCount = 0
                subs.forEach { sub ->
                    val subProducts = itemsBySubcategory[sub.id].orEmpty()
                    if (subProducts.isEmpty()) return@forEach
                    productSections2 += ProductSection(sub.id, cat.name, sub.name, subProducts.size, subProducts)
                    intetCount += subProducts.size
                }
                val knownSubIds = subs.map { it.id }.toSet()
                val uncategorizedProducts = categoryProducts.filter { it.product.subcategoryId.isNullOrBlank() || it.product.subcategoryId !in knownSubIds }
                if (uncategorizedProducts.isNotEmpty()) {
                    productSections2 += ProductSection(cat.id, null, cat.name, uncategorizedProducts.size, uncategorizedProducts)
                    intetCount += uncategorizedProducts.size
                }
                pivots += CategoryRailItem(cat.id, cat.name, intetCount)
            }
        }

        val activeCategoryId = catalog.activeCategoryId
        // The subcategory rail is built only for the active category. It is null when no category
        // is active or no subcategory of that category has products.
        val subSections = activeCategoryId?.let { pivotId ->
            val flaggedProducts = productsByCat[pivotId].orEmpty()
            val itemsBySubcategory = flaggedProducts.groupBy { it.product.subcategoryId }
            catalog.subcategories.filter { it.categoryId == pivotId }.mapNotNull { sub ->
                val subProducts = itemsBySubcategory[sub.id].orEmpty()
                if (subProducts.isEmpty()) return@mapNotNull null
                SubcategoryRailItem(sub.id, sub.name, subProducts.size)
            }.takeIf { it.isNotEmpty() }
        }

        // Charging needs a token, a positive total and either a non-bonus line or bonus units
        val canCharge = tokenSymbol != null && total > 0 &&
            (cartItems.any { it.product.id != "free-charge" } || bonus > 0)

        // cartTotal excludes the bonus, while total includes it and typedAmount carries the bonus
        // itself.
        return ChargeUiState(
            hint = toast,
            mode = sheet.mode,
            typedAmount = bonus,
            cartItems = cartUi,
            cartTotal = products,
            total = total,
            token = tokenSelection,
            canCharge = canCharge,
            products = ProductsSheetState(query = sheet.query, grouped = productSections),
            isShaking = sheet.shaking,
            activeSheet = sheet.sheet,
            selectedTokenSymbol = tokenSymbol,
            isAssembling = sheet.charging,
            catalog = CatalogSurfaceState(
                sections = productSections2,
                categoryRail = pivots,
                subcategoryRail = subSections,
                activeCategoryId = activeCategoryId,
                activeSubcategoryId = catalog.activeSubcategoryId,
                layoutType = layoutType,
            ),
            tokens = tokens.values.toList(),
        )
    }
}
