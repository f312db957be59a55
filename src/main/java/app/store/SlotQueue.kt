package app.store

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.catalog.entity.CategoryEntity
import app.catalog.entity.ProductEntity
import app.catalog.entity.SubcategoryEntity

/**
 * The insert adapter of the catalog DAOs, one class for three tables: [kind] 5 writes
 * CategoryEntity rows (categories), 6 ProductEntity rows (products), 7 SubcategoryEntity rows
 * (subcategories). Each is INSERT OR REPLACE, so a row already stored under the same id is
 * overwritten. The entity passed must be the type [kind] writes.
 */
class SlotQueue(private val kind: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        5 -> "INSERT OR REPLACE INTO `categories` (`id`,`name`,`description`,`iconUrl`,`sortOrder`,`isActive`,`isInherited`) VALUES (?,?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `products` (`id`,`name`,`description`,`imageUrl`,`imageKey`,`sku`,`barcode`,`categoryId`,`categoryName`,`subcategoryId`,`isActive`,`hasVariants`,`variantsJson`,`isInherited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `subcategories` (`id`,`categoryId`,`name`,`order`) VALUES (?,?,?,?)"
        else -> throw IllegalArgumentException("SlotQueue: unknown kind $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            5 -> {
                val category = entity as CategoryEntity
                statement.bindText(1, category.id)
                statement.bindText(2, category.name)
                statement.bindText(3, category.description)
                statement.bindText(4, category.iconUrl)
                statement.bindLong(5, category.sortOrder.toLong())
                statement.bindLong(6, if (category.isActive) 1L else 0L)
                statement.bindLong(7, if (category.isInherited) 1L else 0L)
            }
            6 -> {
                val product = entity as ProductEntity
                statement.bindText(1, product.id)
                statement.bindText(2, product.name)
                statement.bindText(3, product.description)
                statement.bindText(4, product.imageUrl)
                statement.bindText(5, product.imageKey)
                bindTextOrNull(statement, 6, product.sku)
                bindTextOrNull(statement, 7, product.barcode)
                statement.bindText(8, product.categoryId)
                statement.bindText(9, product.categoryName)
                bindTextOrNull(statement, 10, product.subcategoryId)
                statement.bindLong(11, if (product.isActive) 1L else 0L)
                statement.bindLong(12, if (product.hasVariants) 1L else 0L)
                statement.bindText(13, product.variantsJson)
                statement.bindLong(14, if (product.isInherited) 1L else 0L)
            }
            7 -> {
                val subcategory = entity as SubcategoryEntity
                statement.bindText(1, subcategory.id)
                statement.bindText(2, subcategory.categoryId)
                statement.bindText(3, subcategory.name)
                statement.bindLong(4, subcategory.order.toLong())
            }
            else -> throw IllegalArgumentException("SlotQueue: unknown kind $kind")
        }
    }

    private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) {
            statement.bindNull(index)
        } else {
            statement.bindText(index, value)
        }
    }
}
