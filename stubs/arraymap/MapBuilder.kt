// Stand-in for androidx.collection.SimpleArrayMap (invented name arraymap.MapBuilder): the real class.
package arraymap

/** A compact array-backed map (get/put). */
typealias MapBuilder<K, V> = androidx.collection.SimpleArrayMap<K, V>
