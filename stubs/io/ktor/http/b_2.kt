// Stand-in for a merged lambda class (short name io.ktor.http.b_2): kind 28 is the default factory of theme.BorderDefaults.typography, the colour palette read outside any provider.
package io.ktor.http

import theme.BorderDefaults

/** [kind] selects the lambda; kind 28 yields the light palette (BorderDefaults.lightColors). T is the type the caller expects. */
class b_2<T>(@JvmField val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val result: Any = when (kind) {
            28 -> BorderDefaults.lightColors
            else -> throw IllegalArgumentException("b_2: unknown kind $kind")
        }
        return result as T
    }
}
