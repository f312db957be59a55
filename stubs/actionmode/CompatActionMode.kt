// Stand-in for androidx.appcompat.view.ActionMode (invented name actionmode.CompatActionMode): the real class.
package actionmode

/** AppCompat's action mode, which the framework-facing wrappers adapt to android.view.ActionMode. */
typealias CompatActionMode = androidx.appcompat.view.ActionMode
