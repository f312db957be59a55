// Stand-in for androidx.compose.runtime.Anchor (short name K0.a_2): wraps the real (library-internal) anchor.
package K0

class a_2(@JvmField val real: Any)
