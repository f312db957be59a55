/*
 * Supplies the scaffold body: invoke takes the padding it is handed and forwards state and both
 * flags to AppNavHost with that padding applied as a modifier.
 */
package app.di.factory

import M2.x_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import app.ui2.AppNavHost

class ScaffoldContent(
    val state: x_2,
    val cachedSettings: Boolean,
    val showAppearance: Boolean,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        AppNavHost(
            state,
            cachedSettings,
            showAppearance,
            c_2.c.padding(paddingValues),
        )
    }
}
