// Stand-in for Firebase components' Provider (get the instance, possibly built lazily): plain interface.
package inject

fun interface ValueProvider {
    fun get(): Any?
}
