// Stand-in for androidx.compose.runtime.SlotReader (short name K0.J0_2): wraps the real (library-internal) slot reader.
package K0

class J0_2(@JvmField val real: Any)
