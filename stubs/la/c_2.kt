// Stand-in for dagger.internal.LazyClassKeyMap (short name la.c_2): a Map<Class<?>, V> over class-name keys, handed on to the real LazyClassKeyMap.of(map).
package la

import dagger.internal.LazyClassKeyMap

@Suppress("UNCHECKED_CAST")
class c_2(classNameKeyedMap: Map<*, *>) :
    Map<Class<*>, Any?> by LazyClassKeyMap.of(classNameKeyedMap as Map<String, Any?>)
