// Stand-in for androidx.navigation.NavBackStackEntry.SavedStateViewModel (short name P2.b_2; private in the library): a real ViewModel holding the entry's SavedStateHandle (b).
package P2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class b_2(@JvmField val b: SavedStateHandle) : ViewModel()
