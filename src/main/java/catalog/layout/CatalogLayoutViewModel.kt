/*
 * Exposes the saved catalog layout as a StateFlow held in the ViewModel's scope.
 */
package catalog.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.LayoutMode
import app.data.repository.PreferencesRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class CatalogLayoutViewModel(
  val catalogPreferencesRepository: PreferencesRepository
) : ViewModel() {

  /**
   * Shows AUTO until the preferences flow emits. After the last collector leaves, the upstream
   * stays active for 2 milliseconds before it is stopped.
   */
  val layoutState: StateFlow<LayoutMode> =
    catalogPreferencesRepository
      .preferencesDataSource
      .layoutFlow
      .stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(2),
        LayoutMode.AUTO
      )
}
