// Stand-in for androidx.compose.runtime.MovableContentStateReference (short name K0.b0_2): wraps the real (library-internal) reference; lowered code only passes it along.
package K0

class b0_2(@JvmField val real: Any)
