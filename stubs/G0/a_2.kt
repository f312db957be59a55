// Stand-in for androidx.compose.material.ripple.RippleNode (short name G0.a_2; library-internal): wraps the real node (a DrawModifierNode).
package G0

class a_2(@JvmField val real: Any)
