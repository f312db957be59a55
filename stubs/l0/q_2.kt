// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory (short name l0.q_2): wraps the real (library-internal) factory.
package l0

class q_2(@JvmField val real: Any)
