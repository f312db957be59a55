package app.catalog.local

import android.content.SharedPreferences
import app.cart2.LayoutMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * **LayoutPreferenceStore** - Holds the catalog layout preference.
 *
 * **What:** Reads the stored layout mode, falling back to AUTO when missing or unknown.
 * **How:** SharedPreferences + StateFlow for reactive updates.
 */
class LayoutPreferenceStore(
    internal val preferences: SharedPreferences
) {

    companion object {
        private val DEFAULT_LAYOUT = LayoutMode.AUTO
    }

    /**
     * Read once, when the store is created.
     */
    internal val layoutState = MutableStateFlow(
        preferences.getString("catalog_layout_preference", null)
            ?.let {
                try {
                    // A name with no exact match, case included, throws IllegalArgumentException
                    // and falls back to AUTO, as a missing key does.
                    LayoutMode.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            ?: DEFAULT_LAYOUT
    )

    val layoutFlow: StateFlow<LayoutMode> = layoutState.asStateFlow()
}
