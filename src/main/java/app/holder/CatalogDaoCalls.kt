package app.holder

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.catalog.entity.CategoryEntity
import app.catalog.entity.ProductEntity
import app.catalog.entity.SubcategoryEntity

// The catalog DAOs' queries: products (CacheSlotSix), categories (CacheSlotFive) and subcategories
// (CacheSlotSeven), each run on the DAO's database (owner) and inserting through its adapter
// (queue). Products and subcategories reference categories with ON DELETE CASCADE, and foreign
// keys are enforced, so categories must be stored before the rows that name them.

// ==================== PRODUCTS ====================

/** Stores [entities], replacing rows with the same id. */
suspend fun CacheSlotSix.insertAll(entities: List<ProductEntity>) {
    performSuspending(owner, false, true) { _connection -> queue.insert(_connection, entities) }
}

/** Every product, by name. */
suspend fun CacheSlotSix.selectAll(): List<ProductEntity> =
    performSuspending(owner, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM products ORDER BY name ASC")
        try {
            readProducts(_stmt)
        } finally {
            _stmt.close()
        }
    }

suspend fun CacheSlotSix.clearAll() {
    performSuspending(owner, false, true) { _connection -> _connection.execSQL("DELETE FROM products") }
}

// ==================== CATEGORIES ====================

/** Stores [entities], replacing rows with the same id. */
suspend fun CacheSlotFive.insertAll(entities: List<CategoryEntity>) {
    performSuspending(owner, false, true) { _connection -> queue.insert(_connection, entities) }
}

/** Every category, in its sortOrder. */
suspend fun CacheSlotFive.selectAll(): List<CategoryEntity> =
    performSuspending(owner, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM categories ORDER BY sortOrder ASC")
        try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfIconUrl = getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfSortOrder = getColumnIndexOrThrow(_stmt, "sortOrder")
            val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
            val _columnIndexOfIsInherited = getColumnIndexOrThrow(_stmt, "isInherited")
            val _result = mutableListOf<CategoryEntity>()
            while (_stmt.step()) {
                _result.add(
                    CategoryEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        name = _stmt.getText(_columnIndexOfName),
                        description = _stmt.getText(_columnIndexOfDescription),
                        iconUrl = _stmt.getText(_columnIndexOfIconUrl),
                        sortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt(),
                        isActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
                        isInherited = _stmt.getLong(_columnIndexOfIsInherited).toInt() != 0,
                    ),
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

/** Deleting categories also deletes their products and subcategories (ON DELETE CASCADE). */
suspend fun CacheSlotFive.clearAll() {
    performSuspending(owner, false, true) { _connection -> _connection.execSQL("DELETE FROM categories") }
}

// ==================== SUBCATEGORIES ====================

/** Stores [entities], replacing rows with the same id. */
suspend fun CacheSlotSeven.insertAll(entities: List<SubcategoryEntity>) {
    performSuspending(owner, false, true) { _connection -> queue.insert(_connection, entities) }
}

/** Every subcategory, in its order (an SQL keyword, hence quoted). */
suspend fun CacheSlotSeven.selectAll(): List<SubcategoryEntity> =
    performSuspending(owner, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM subcategories ORDER BY `order` ASC")
        try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "categoryId")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
            val _result = mutableListOf<SubcategoryEntity>()
            while (_stmt.step()) {
                _result.add(
                    SubcategoryEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        categoryId = _stmt.getText(_columnIndexOfCategoryId),
                        name = _stmt.getText(_columnIndexOfName),
                        order = _stmt.getLong(_columnIndexOfOrder).toInt(),
                    ),
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

suspend fun CacheSlotSeven.clearAll() {
    performSuspending(owner, false, true) { _connection -> _connection.execSQL("DELETE FROM subcategories") }
}

/** Maps every row of a `SELECT * FROM products ...` statement. */
fun readProducts(_stmt: SQLiteStatement): List<ProductEntity> {
    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
    val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")
    val _columnIndexOfImageKey = getColumnIndexOrThrow(_stmt, "imageKey")
    val _columnIndexOfSku = getColumnIndexOrThrow(_stmt, "sku")
    val _columnIndexOfBarcode = getColumnIndexOrThrow(_stmt, "barcode")
    val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "categoryId")
    val _columnIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "categoryName")
    val _columnIndexOfSubcategoryId = getColumnIndexOrThrow(_stmt, "subcategoryId")
    val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
    val _columnIndexOfHasVariants = getColumnIndexOrThrow(_stmt, "hasVariants")
    val _columnIndexOfVariantsJson = getColumnIndexOrThrow(_stmt, "variantsJson")
    val _columnIndexOfIsInherited = getColumnIndexOrThrow(_stmt, "isInherited")
    val _result = mutableListOf<ProductEntity>()
    while (_stmt.step()) {
        _result.add(
            ProductEntity(
                id = _stmt.getText(_columnIndexOfId),
                name = _stmt.getText(_columnIndexOfName),
                description = _stmt.getText(_columnIndexOfDescription),
                imageUrl = _stmt.getText(_columnIndexOfImageUrl),
                imageKey = _stmt.getText(_columnIndexOfImageKey),
                sku = if (_stmt.isNull(_columnIndexOfSku)) null else _stmt.getText(_columnIndexOfSku),
                barcode = if (_stmt.isNull(_columnIndexOfBarcode)) null else _stmt.getText(_columnIndexOfBarcode),
                categoryId = _stmt.getText(_columnIndexOfCategoryId),
                categoryName = _stmt.getText(_columnIndexOfCategoryName),
                subcategoryId = if (_stmt.isNull(_columnIndexOfSubcategoryId)) null
                    else _stmt.getText(_columnIndexOfSubcategoryId),
                isActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
                hasVariants = _stmt.getLong(_columnIndexOfHasVariants).toInt() != 0,
                variantsJson = _stmt.getText(_columnIndexOfVariantsJson),
                isInherited = _stmt.getLong(_columnIndexOfIsInherited).toInt() != 0,
            ),
        )
    }
    return _result
}
