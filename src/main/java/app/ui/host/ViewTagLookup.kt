package app.ui.host

import K0.C_2
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.ui2.ViewParentHelper

object ViewTagLookup {

    // Composition local that may provide the [Recomposer] directly.
    val ViewTagLocal = C_2<Recomposer?> { null }

    /**
     * Searches for a [Recomposer] associated with the composition.
     *
     * First uses the [Recomposer] provided by [ViewTagLocal]. When none is provided, looks for the
     * [Recomposer] as a view tag in the view and its parent views.
     * When not found in the views, [Recomposer] is retrieved from the context.
     *
     * @return a [Recomposer] associated with the composition or null if it isn't found.
     */
    @Composable
    fun findRecomposer(): Recomposer? {
        // The local and view tags are checked before the context, so a Recomposer found there wins
        // over one reachable from the context.
        return retrieveFromViewTagCache() ?: retrieveFromContext(LocalContext.current)
    }

    /**
     * Returns the [Recomposer] provided by [ViewTagLocal] or, when none is provided, searches
     * the view tags of the current view and its parents.
     *
     * @return a [Recomposer] when found or null
     */
    @Composable
    private fun retrieveFromViewTagCache(): Recomposer? {
        // A non-null provided value is returned without walking any view tags.
        val cached = ViewTagLocal.current
        if (cached == null) {
            var view: View? = LocalView.current
            while (view != null) {
                val original = view.getTag(R.id.recomposer_tag)
                if (original is Recomposer) {
                    return original
                } else {
                    // The walk ends, returning null, at the first parent that is not a View.
                    val viewParent = ViewParentHelper.parentOf(view)
                    view = viewParent as? View
                }
            }
            return null
        } else {
            return cached
        }
    }


    /**
     * Search for [Recomposer] in the context.
     *
     * @param context A context to search [Recomposer].
     *
     * @return a [Recomposer] when found or null
     */
    private fun retrieveFromContext(context: Context): Recomposer? {
        var currentContext = context
        // Only ContextWrapper instances are tested; the walk stops at the first context that is
        // not one, without testing it.
        while (currentContext is ContextWrapper) {
            if (currentContext is Recomposer) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }
}
