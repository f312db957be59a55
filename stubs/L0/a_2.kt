// Stand-in for androidx.compose.runtime.changelist.ChangeList (short name L0.a_2): wraps the real (library-internal) change list.
package L0

class a_2(@JvmField val real: Any)
