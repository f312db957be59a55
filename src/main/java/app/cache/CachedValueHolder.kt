package app.cache

import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the last value a flow emitted, for readers that must not suspend; null until the first
 * value arrives.
 */
class CachedValueHolder {
    val latest: AtomicReference<CachedValue?> = AtomicReference(null)
}
