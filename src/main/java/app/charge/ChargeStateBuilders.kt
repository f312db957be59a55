package app.charge

import android.content.Context
import app.R
import app.cart2.Cart
import app.cart2.Category
import app.cart2.LayoutMode
import app.cart2.LayoutType
import app.cart2.Product
import app.cart2.Subcategory

/**
 * The catalog part of the charge screen, before the cart's token is known: the catalog surface
 * (sections, rails, layout) and the products sheet's groups. Sections and rails follow the
 * categories' sort order, subcategories their order. Products are not yet marked as blocked;
 * [buildUiState] does that for the cart's token.
 */
internal fun buildCatalogState(
    products: List<Product>,
    categories: List<Category>,
    subcategories: List<Subcategory>,
    selection: CatalogSelection,
    layoutMode: LayoutMode,
): Pair<CatalogSurfaceState, List<ChargeCategoryGroup>> {
    val orderedCategories = categories.sortedBy { it.sortOrder }
    val orderedSubcategories = subcategories.sortedBy { it.order }
    val productsByCategory = products.groupBy { it.categoryId }
    val categoryIds = categories.map { it.id }.toSet()

    // Categories with no products are dropped, so no empty group is shown.
    val categoryGroups = orderedCategories.mapNotNull { category ->
        val categoryProducts = productsByCategory[category.id].orEmpty()
        if (categoryProducts.isEmpty()) return@mapNotNull null
        ChargeCategoryGroup(category.id, category.name, false, ArrayList(categoryProducts))
    }
    // Products with a blank category or one the catalog doesn't list go into one last group with
    // an empty id and name.
    val uncategorized = products.filter { it.categoryId.isBlank() || it.categoryId !in categoryIds }
    val groups = if (uncategorized.isEmpty()) {
        categoryGroups
    } else {
        categoryGroups + ChargeCategoryGroup("", "", true, ArrayList(uncategorized))
    }

    // A null token never blocks; buildUiState marks the products again for the cart's token.
    val subcategoriesByCategory = orderedSubcategories.groupBy { it.categoryId }
    val sections = mutableListOf<ProductSection>()
    val categoryRail = mutableListOf<CategoryRailItem>()
    orderedCategories.forEach { category ->
        val categoryProducts = productsByCategory[category.id].orEmpty()
            .map { ChargeViewModel.buildProductUi(null, it) }
        if (categoryProducts.isEmpty()) return@forEach
        val subs = subcategoriesByCategory[category.id].orEmpty()
        if (subs.isEmpty()) {
            sections += ProductSection(category.id, null, category.name, categoryProducts.size, categoryProducts)
            categoryRail += CategoryRailItem(category.id, category.name, categoryProducts.size)
        } else {
            // Products whose subcategory is null, blank or unknown go into a trailing section under
            // the category's own id, so the rail count equals all products in the category.
            val bySubcategory = categoryProducts.groupBy { it.product.subcategoryId }
            var railCount = 0
            subs.forEach { sub ->
                val subProducts = bySubcategory[sub.id].orEmpty()
                if (subProducts.isEmpty()) return@forEach
                sections += ProductSection(sub.id, category.name, sub.name, subProducts.size, subProducts)
                railCount += subProducts.size
            }
            val knownSubIds = subs.map { it.id }.toSet()
            val rest = categoryProducts.filter {
                it.product.subcategoryId.isNullOrBlank() || it.product.subcategoryId !in knownSubIds
            }
            if (rest.isNotEmpty()) {
                sections += ProductSection(category.id, null, category.name, rest.size, rest)
                railCount += rest.size
            }
            categoryRail += CategoryRailItem(category.id, category.name, railCount)
        }
    }

    // Null when no category is active or none of its subcategories has products.
    val activeCategoryId = selection.categoryId
    val subcategoryRail = activeCategoryId?.let { categoryId ->
        val bySubcategory = productsByCategory[categoryId].orEmpty().groupBy { it.subcategoryId }
        subcategoriesByCategory[categoryId].orEmpty().mapNotNull { sub ->
            val count = bySubcategory[sub.id].orEmpty().size
            if (count == 0) null else SubcategoryRailItem(sub.id, sub.name, count)
        }.takeIf { it.isNotEmpty() }
    }

    // AUTO picks the layout from the catalog's size: for example, 4 categories and 30 products
    // give 7.5 per category, so HORIZONTAL_SCROLL; 3 categories and 12 products give 4, so
    // SIMPLE_GRID.
    val perCategory = if (categories.isNotEmpty()) products.size.toFloat() / categories.size else 0f
    val autoLayout = when {
        categories.size <= 2 && products.size <= 20 -> LayoutType.SIMPLE_GRID
        categories.size >= 3 && perCategory >= 5f -> LayoutType.HORIZONTAL_SCROLL
        else -> LayoutType.SIMPLE_GRID
    }
    val layoutType = when (layoutMode) {
        LayoutMode.AUTO -> autoLayout
        LayoutMode.GRID_2_COLUMNS -> LayoutType.SIMPLE_GRID
        LayoutMode.HORIZONTAL_SCROLL -> LayoutType.HORIZONTAL_SCROLL
        LayoutMode.LIST_VIEW -> LayoutType.LIST_VIEW
    }

    val surface = CatalogSurfaceState(
        sections,
        categoryRail,
        subcategoryRail,
        activeCategoryId,
        selection.subcategoryId,
        layoutType,
    )
    return surface to groups
}

/**
 * Turns the cart, the typed amount, the form inputs and the catalog into one ChargeUiState. The
 * total is the cart's total plus the typed amount; the token is the cart's, locked while the cart
 * has lines. While the venue data is still loading the screen counts as busy.
 */
internal fun buildUiState(
    context: Context,
    cart: Cart,
    typedAmount: Int,
    form: SheetInputs,
    catalog: Pair<CatalogSurfaceState, List<ChargeCategoryGroup>>,
    isLoading: Boolean,
): ChargeUiState {
    val tokenSymbol = cart.selectedTokenSymbol
    val cartTotal = cart.getTotalAmount()
    val total = cartTotal + typedAmount

    val cartLines = cart.items.map { item ->
        val unitPrice = tokenSymbol?.let { item.getPrice(it) } ?: 0
        val product = item.product
        val variant = item.selectedVariant
        val isFree = product.id == "free-charge"
        // The "default" variant is never added to the name, so "Tea" stays "Tea", while variant
        // "Large" gives "Tea - Large". A free-charge line without a name reads as the charge.
        val baseName = if (isFree && product.name.isEmpty()) {
            context.getString(R.string.charge_description)
        } else {
            product.name
        }
        val name = if (product.hasVariants && variant != "default") "$baseName - $variant" else baseName
        CartLineUi(
            productId = product.id,
            variant = variant,
            label = "${item.quantity}× $name",
            quantity = item.quantity,
            lineTotal = unitPrice * item.quantity,
            isFree = isFree,
        )
    }

    // A chosen token is locked while the cart has lines.
    val tokenSelection: TokenSelection = if (tokenSymbol != null) {
        ChosenToken(name = tokenSymbol, symbol = tokenSymbol, lockedByCart = cart.items.isNotEmpty())
    } else {
        NoPendingCharge
    }

    // Checked in order; a token with both cart lines and a typed amount falls through to Mixed.
    val count = cart.items.sumOf { it.quantity }
    val hint: ChargeHint = when {
        tokenSymbol == null && typedAmount == 0 -> NoChargeError
        tokenSymbol == null -> WarningHint
        count == 0 && typedAmount == 0 -> ReadyHint(tokenSymbol)
        count > 0 && typedAmount == 0 -> ProductsHint(count, tokenSymbol)
        count == 0 -> FreeHint(tokenSymbol)
        else -> MixedHint(count, typedAmount, tokenSymbol)
    }

    // Charging needs a token, a positive total and either a line other than free-charge or a
    // typed amount.
    val canCharge = tokenSymbol != null && total > 0 &&
        (cart.items.any { it.product.id != "free-charge" } || typedAmount > 0)

    val (surface, groups) = catalog
    val markedSurface = surface.copy(
        sections = surface.sections.map { section ->
            section.copy(products = section.products.map { ChargeViewModel.buildProductUi(tokenSymbol, it.product) })
        },
    )

    return ChargeUiState(
        mode = form.mode,
        typedAmount = typedAmount,
        cartItems = cartLines,
        cartTotal = cartTotal,
        total = total,
        token = tokenSelection,
        products = ProductsSheetState(form.query, groups),
        hint = hint,
        canCharge = canCharge,
        isShaking = form.shaking,
        activeSheet = form.sheet,
        selectedTokenSymbol = tokenSymbol,
        isAssembling = form.charging || isLoading,
        catalog = markedSurface,
        tokens = emptyList(),
    )
}
