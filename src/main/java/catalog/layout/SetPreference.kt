package catalog.layout

import androidx.lifecycle.viewModelScope
import app.cart2.LayoutMode
import kotlinx.coroutines.launch

/**
 * The layout screen's selection handler: saves [preference] in the view model's scope. The screen
 * highlights the new option once layoutState publishes it.
 */
fun CatalogLayoutViewModel.setPreference(preference: LayoutMode) {
  viewModelScope.launch { saveCatalogLayoutPreference(preference) }
}
