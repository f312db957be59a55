package app.data.repository

import app.holder.CacheSlotFive

/**
 * Declares no members; it only keeps the given dao privately.
 */
class CategoryRepository(
    private val categoryDao: CacheSlotFive
)
