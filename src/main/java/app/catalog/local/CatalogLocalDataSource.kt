/*
 * Moves catalog products, categories and subcategories between domain models and stored entities
 * through three storage objects and a mapper. Each insert converts every model to an entity,
 * passes the whole list to insertAll and wraps the outcome in a Result. Each read calls selectAll
 * and converts every entity back. Only getProducts catches read errors; category and subcategory
 * reads let exceptions reach the caller. clearAll empties the three stores in a fixed order.
 */
package app.catalog.local

import android.util.Log
import app.cart2.Category
import app.cart2.Product
import app.cart2.Subcategory
import app.catalog.entity.CategoryEntity
import app.catalog.entity.SubcategoryEntity
import app.dispatch.ItemPagingSource
import app.holder.CacheSlotFive
import app.holder.CacheSlotSeven
import app.holder.CacheSlotSix
import app.holder.clearAll
import app.holder.insertAll
import app.holder.selectAll
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

/**
 * **CatalogLocalDataSource** - Room operations for catalog data.
 *
 * **What:** Insert, read and clear operations for products, categories, subcategories.
 * **How:** Each operation calls the matching DAO; writes report failures as [Result].
 */
class CatalogLocalDataSource(
    internal val productDao: CacheSlotSix,
    private val categoryDao: CacheSlotFive,
    private val subcategoryDao: CacheSlotSeven,
    internal val mapper: ItemPagingSource
) {

    // ==================== PRODUCTS ====================

    suspend fun insertProducts(products: List<Product>): Result<Unit> = try {
        // Every product is mapped before the insert runs, so a mapper exception fails the call
        // before anything is written.
        val entities = products.map { mapper.toEntity(it) }
        productDao.insertAll(entities)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // Rethrowing cancellation lets the caller's coroutine stop as requested. Otherwise the
        // broader Exception catch would turn a cancel into an ordinary failure Result.
        throw e
    } catch (e: Exception) {
        // Any other exception comes back as a failure instead of being thrown.
        Result.failure(e)
    }

    /**
     * A read failure comes back as an empty list, so callers cannot tell it apart from an empty
     * product table.
     */
    suspend fun getProducts(): List<Product> {
        return try {
            productDao.selectAll().map { mapper.toProduct(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("CatalogLocalDataSource", "Error getting products: errorClass=room_read")
            // A new exception with a fixed message is reported instead of e, so the original
            // message and stack trace are not sent.
            val error = IllegalStateException("Catalog getProducts failed: errorClass=room_read")
            // A nested catch keeps any error from getInstance or the reporting calls from
            // escaping, so the empty-list fallback is still returned.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("where", "PAYMENT")
                crashlytics.recordException(error)
            } catch (ignored: Throwable) {
                // Failures while reporting are ignored
            }
            emptyList()
        }
    }

    // ==================== CATEGORIES ====================

    suspend fun insertCategories(categories: List<Category>): Result<Unit> = try {
        val entities = categories.map { category ->
            CategoryEntity(
                id = category.id,
                name = category.name,
                description = category.description,
                iconUrl = category.iconUrl,
                sortOrder = category.sortOrder,
                isActive = category.isActive,
                isInherited = category.isInherited
            )
        }
        categoryDao.insertAll(entities)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * There is no try here, so a DAO exception propagates, unlike getProducts, which falls back to
     * an empty list.
     */
    suspend fun getCategories(): List<Category> =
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

    // ==================== SUBCATEGORIES ====================

    suspend fun insertSubcategories(subcategories: List<Subcategory>): Result<Unit> = try {
        val entities = subcategories.map { subcategory ->
            SubcategoryEntity(
                order = subcategory.order,
                id = subcategory.id,
                categoryId = subcategory.categoryId,
                name = subcategory.name
            )
        }
        subcategoryDao.insertAll(entities)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun getSubcategories(): List<Subcategory> =
        subcategoryDao.selectAll().map { entity ->
            Subcategory(
                order = entity.order,
                id = entity.id,
                categoryId = entity.categoryId,
                name = entity.name
            )
        }

    // ==================== CLEAR ====================

    suspend fun clearAll(): Result<Unit> = try {
        // If one clear throws, the stores after it are left untouched and a failure is returned.
        // For example, an error in productDao leaves categories and subcategories intact.
        productDao.clearAll()
        categoryDao.clearAll()
        subcategoryDao.clearAll()
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
