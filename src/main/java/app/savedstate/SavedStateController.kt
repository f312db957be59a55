/*
 * Attaches once to a saved-state owner, and only while its lifecycle is still INITIALIZED; calling
 * attach twice or later fails its checks. It runs onAttach, then clears allowRestore for good on
 * the owner's first ON_START.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistryOwner
import common.LockObject

class SavedStateController(
    val owner: SavedStateRegistryOwner,
    val onAttach: () -> Unit,
) {
    var attached = false
    var restoredState: Bundle? = null
    var stateRestored = false

    val lock = LockObject(13)

    val components = LinkedHashMap<String, Any>()
    var allowRestore = true

    fun attach() {
        // Check if lifecycle allows to attach restarter
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        check(!attached) {
            "SavedStateRegistry was already attached."
        }

        // onAttach runs before attached is set, so if it throws, attached stays false and no
        // observer is added.
        onAttach()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // Nothing shown sets allowRestore back to true, so restoring is allowed only
                // before the first start.
                allowRestore = false
            }
        })
        attached = true
    }
}
