package catalog.layout

import app.cart2.LayoutMode

suspend fun CatalogLayoutViewModel.saveCatalogLayoutPreference(preference: LayoutMode) {
  // Persist the choice, then publish it to the layout state
  val dataSource = catalogPreferencesRepository.preferencesDataSource
  // apply() writes to disk asynchronously, so the state update below runs before the write is
  // guaranteed to finish.
  dataSource.preferences.edit().putString("catalog_layout_preference", preference.name).apply()

  dataSource.layoutState.value = preference
}
