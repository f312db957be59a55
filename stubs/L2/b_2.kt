// Stand-in for androidx.loader.app.LoaderManagerImpl.LoaderViewModel (short name L2.b_2): a real ViewModel holding the activity's loaders (b); c = its factory.
package L2

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class b_2 : ViewModel() {

    /** mLoaders. */
    @JvmField
    val b: Loaders = Loaders()

    override fun onCleared() {
        super.onCleared()
        b.loaders.clear()
    }

    /** SparseArrayCompat of loader infos: g() = size, h(i) = valueAt, e(i) = keyAt. */
    class Loaders {
        @JvmField
        val loaders: SparseArrayCompat<Any?> = SparseArrayCompat()

        fun g(): Int = loaders.size()

        fun h(index: Int): Any? = loaders.valueAt(index)

        fun e(index: Int): Int = loaders.keyAt(index)
    }

    companion object {
        /** LoaderViewModel.FACTORY. */
        @JvmField
        val c: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = b_2() as T
        }
    }
}
