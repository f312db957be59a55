// Stand-in for androidx.compose.foundation.gestures.BringIntoViewSpec (short name f0.d_2): wraps the real (experimental) spec.
package f0

class d_2(@JvmField val real: Any)
