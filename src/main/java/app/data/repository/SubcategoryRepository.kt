package app.data.repository

import app.holder.CacheSlotSeven

/**
 * Declares no members of its own; it only keeps the constructor-supplied DAO as a private
 * property.
 */
class SubcategoryRepositoryImpl(private val subcategoryDao: CacheSlotSeven)
