/*
 * One category entry for a rail, with its label and a count.
 */
package app.charge

data class CategoryRailItem(
    val id: String,
    val label: String,
    val count: Int,
)
