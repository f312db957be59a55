package app.db

import app.catalog.entity.ProductEntity
import app.holder.readProducts

/**
 * A read query of the catalog DAOs, run on a reader connection by Room's createFlow (N4.r3_2.a),
 * chosen by caseId. The first two slots are the query's other captured values, unused by case 16.
 *
 * Case 16 is the charge screen's product search: the active products, by name, whose name
 * contains [search] ignoring case or whose barcode or SKU equals it. A null [search] matches every
 * active product.
 */
class QueryLambda(
    private val first: Any?,
    private val second: Any?,
    private val search: String?,
    private val caseId: Int,
) : (l3.a_2) -> List<ProductEntity> {

    override fun invoke(connection: l3.a_2): List<ProductEntity> = when (caseId) {
        16 -> {
            val statement = connection.X(SEARCH_PRODUCTS)
            try {
                // The search is bound four times: for the null check and for each comparison.
                for (index in 1..4) {
                    if (search == null) statement.bindNull(index) else statement.H(index, search)
                }
                readProducts(statement.real)
            } finally {
                statement.close()
            }
        }
        else -> throw IllegalArgumentException("QueryLambda: unknown case $caseId")
    }

    private companion object {
        const val SEARCH_PRODUCTS = "SELECT * FROM products WHERE isActive = 1 AND (? IS NULL" +
            " OR instr(lower(name), lower(?)) > 0 OR barcode = ? OR sku = ?) ORDER BY name ASC"
    }
}
