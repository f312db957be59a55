/*
 * Exposes a layout preference store to the data layer, adding no logic.
 */
package app.data.repository

import app.catalog.local.LayoutPreferenceStore

class PreferencesRepository(
    internal val preferencesDataSource: LayoutPreferenceStore
)
