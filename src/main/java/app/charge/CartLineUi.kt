/*
 * One cart row for display, with its quantity, line total and free flag.
 */
package app.charge

data class CartLineUi(
    val productId: String,
    val variant: String,
    val label: String,
    val quantity: Int,
    val lineTotal: Int,
    val isFree: Boolean,
)
