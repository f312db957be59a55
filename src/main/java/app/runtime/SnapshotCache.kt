/*
 * A BoundedCache of capacity 20 that answers get(sessionId) from a ConfigStore. Only a non-empty
 * id whose stored config has n() other than 0 applies that config, copies the store's cached
 * results under their lock and returns the entry for the id. Every other case returns null.
 */
package app.runtime

import android.text.TextUtils

import app.cache.BoundedCache
import app.checks.Checks

import com.google.android.gms.internal.measurement.J0_2
import com.google.android.gms.internal.measurement.v_2

class SnapshotCache(val store: ConfigStore) : BoundedCache(20) {

    override fun get(key: Any): Any? {
        // A non-String key throws ClassCastException here.
        val sessionId: String = (key as String)
        Checks.notEmpty(sessionId)
        store.ensureInitialized()
        Checks.notEmpty(sessionId)
        if (!TextUtils.isEmpty(sessionId)) {
            val session = store.configs[sessionId] as J0_2?
            if (session != null && session.n() != 0) {
                if (store.configs.containsKey(sessionId) && store.configs[sessionId] != null) {
                    store.applyConfig(sessionId, store.configs[sessionId] as J0_2)
                } else {
                    store.loadConfig(sessionId)
                }
                val cache = store.cachedResults
                // Copy the cached entries while holding the cache lock.
                val snapshot = synchronized(cache.lock) {
                    val size = cache.storage.map.entries.size
                    val copy = LinkedHashMap<Any?, Any?>(size)
                    for (entry in cache.storage.map.entries) {
                        copy[entry.key] = entry.value
                    }
                    copy
                }
                // The entry is read from the copy, so later changes to the cache do not affect it;
                // an id with no entry gives null.
                return snapshot[sessionId] as v_2?
            }
        }
        return null
    }
}
