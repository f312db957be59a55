// Stand-in for androidx.compose.foundation.lazy.LazyItemScopeImpl (short name k0.c_2): wraps the real (library-internal) item scope.
package k0

class c_2(@JvmField val real: Any)
