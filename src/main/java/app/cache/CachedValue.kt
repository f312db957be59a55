package app.cache

/** A value kept by a [CachedValueHolder]. */
interface CachedValue
