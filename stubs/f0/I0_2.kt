// Stand-in for androidx.compose.foundation.gestures.NestedScrollScope (short name f0.I0_2; library-internal): wraps the real scope.
package f0

class I0_2(@JvmField val real: Any)
