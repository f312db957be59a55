/*
 * Turns each invalidation of the subcategories table into a fresh list of Subcategory models.
 * Every signal triggers a full read through the DAO, and each row is copied field by field.
 */
package app.data.repository

import android.util.Log
import app.cart2.Subcategory
import app.holder.CacheSlotSeven
import app.holder.selectAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SubcategoryRepositoryImpl(private val subcategoryDao: CacheSlotSeven) {
    /**
     * The stored subcategories, read again after every write to the subcategories table. A failed
     * read gives an empty list.
     */
    fun observeSubcategories(): Flow<List<Subcategory>> =
        subcategoryDao.owner.invalidationTracker.createFlow("subcategories")
            .map {
                subcategoryDao.selectAll().map { entity ->
                    Subcategory(
                        order = entity.order,
                        id = entity.id,
                        categoryId = entity.categoryId,
                        name = entity.name
                    )
                }
            }
            .catch { _ ->
                Log.e("SubcategoryRepository", "Error reading subcategories: errorClass=room_read")
                // The catch handles failures from the table flow and from the read inside map
                // alike. After this empty list is emitted the flow completes, so later writes are
                // no longer observed.
                emit(emptyList())
            }
}
