// Stand-in for androidx.compose.foundation.lazy.LazyListIntervalContent (short name k0.g_2): wraps the real (library-internal) interval content of a lazy list.
package k0

class g_2(@JvmField val real: Any)
