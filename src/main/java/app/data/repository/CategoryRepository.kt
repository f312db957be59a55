package app.data.repository

import android.util.Log
import app.cart2.Category
import app.holder.CacheSlotFive
import app.holder.selectAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Declares no members; it only keeps the given dao privately.
 */
class CategoryRepository(
    private val categoryDao: CacheSlotFive
) {
    /**
     * The stored categories, read again after every write to the categories table (a catalog sync
     * replaces them). A failed read gives an empty list, so the charge screen shows no categories
     * instead of failing.
     */
    fun observeCategories(): Flow<List<Category>> =
        categoryDao.owner.invalidationTracker.createFlow("categories")
            .map {
                categoryDao.selectAll().map { entity ->
                    Category(
                        id = entity.id,
                        name = entity.name,
                        description = entity.description,
                        iconUrl = entity.iconUrl,
                        sortOrder = entity.sortOrder,
                        isActive = entity.isActive,
                        isInherited = entity.isInherited
                    )
                }
            }
            .catch { _ ->
                Log.e("CategoryRepository", "Error reading categories: errorClass=room_read")
                emit(emptyList())
            }
}
