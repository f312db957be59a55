// Stand-in for the Compose UI's DisposableSaveableStateRegistry saved-state provider (short name T0.h_2): b.m(bundle) writes the real SaveableStateRegistry's performSave() into the bundle as the library's toBundle does.
package T0

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.saveable.SaveableStateRegistry

class h_2(@JvmField val registry: SaveableStateRegistry) {

    @JvmField
    val b = Writer()

    inner class Writer {
        /** Puts each saved key's value list into [bundle] as a parcelable array list. */
        @Suppress("UNCHECKED_CAST")
        fun m(bundle: Bundle) {
            for ((key, list) in registry.performSave()) {
                val arrayList = if (list is ArrayList<Any?>) list else ArrayList(list)
                bundle.putParcelableArrayList(key, arrayList as ArrayList<Parcelable?>)
            }
        }
    }
}
