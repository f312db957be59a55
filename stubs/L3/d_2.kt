// Stand-in for coil3.ComponentRegistry (short name L3.d_2; its constructor is private): the five component lists, turned into the real registry with ComponentRegistry.Builder.
package L3

import coil3.ComponentRegistry
import coil3.decode.Decoder
import coil3.fetch.Fetcher
import coil3.intercept.Interceptor
import coil3.key.Keyer
import coil3.map.Mapper
import kotlin.reflect.KClass

/**
 * a: interceptors; b: (Mapper, KClass) pairs; c: (Keyer, KClass) pairs; d: lazy fetcher factories
 * (() -> List<Pair<Fetcher.Factory, KClass>>); e: lazy decoder factories (() -> List<Decoder.Factory>).
 */
class d_2(
    @JvmField val a: List<Any?>,
    @JvmField val b: List<Any?>,
    @JvmField val c: List<Any?>,
    @JvmField val d: List<Any?>,
    @JvmField val e: List<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    fun toComponentRegistry(): ComponentRegistry {
        val builder = ComponentRegistry.Builder()
        for (interceptor in a) builder.add(interceptor as Interceptor)
        for (entry in b) {
            val (mapper, type) = entry as Pair<*, *>
            builder.add(mapper as Mapper<Any, *>, type as KClass<Any>)
        }
        for (entry in c) {
            val (keyer, type) = entry as Pair<*, *>
            builder.add(keyer as Keyer<Any>, type as KClass<Any>)
        }
        for (factories in d) builder.addFetcherFactories(factories as () -> List<Pair<Fetcher.Factory<out Any>, KClass<out Any>>>)
        for (factories in e) builder.addDecoderFactories(factories as () -> List<Decoder.Factory>)
        return builder.build()
    }
}
