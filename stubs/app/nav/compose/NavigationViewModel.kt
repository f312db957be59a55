// Stand-in for navigation-compose's BackStackEntryIdViewModel (internal in the library, so it cannot be called): same logic, written out.
package app.nav.compose

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.delegate.TaggedDelegate
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Gives each back stack entry its own key for the saveable state, restored through the
 * SavedStateHandle, and drops that state once the entry leaves the back stack.
 */
class NavigationViewModel(handle: SavedStateHandle) : ViewModel() {
    /** Own id per entry, so two entries of the same destination keep separate state. */
    val entry: UUID = handle.get<UUID>(ID_KEY) ?: UUID.randomUUID().also { handle[ID_KEY] = it }

    /** Holds the SaveableStateHolder weakly (a kind 14 TaggedDelegate over a WeakReference). */
    lateinit var delegate: TaggedDelegate

    /**
     * Called for entries removed from the back stack: their state is not reachable any more.
     */
    override fun onCleared() {
        super.onCleared()
        val ref = delegate.delegate as WeakReference<*>
        (ref.get() as SaveableStateHolder?)?.removeState(entry)
        ref.clear()
    }

    private companion object {
        const val ID_KEY = "SaveableStateHolder_BackStackEntryKey"
    }
}
