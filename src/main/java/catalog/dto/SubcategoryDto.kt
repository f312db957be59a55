/*
 * A catalog subcategory payload. order defaults to 0 when the input omits it.
 */
package catalog.dto

import kotlinx.serialization.Serializable

@Serializable(with = SubcategoryDtoSerializer::class)
data class SubcategoryDto(
    val id: String,
    val categoryId: String,
    val name: String,
    val order: Int = 0,
)
