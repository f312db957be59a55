/*
 * Hosts the main activity's composable content in two passes: flag 0 wraps a flag-1 instance
 * inside ThemeDefaults.ThemedContent, and any other flag starts two collectors that fill nullable
 * state holders, then hands both values to activity.ScreenContent.
 */
package app.di.factory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import K0.c0_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import theme.ThemeDefaults
import com.symetia.mobile.terminal.MainActivity

class MainActivityContent(
    val activity: MainActivity,
    val flag: Int,
) {
    @Composable
    operator fun invoke() {
        when (flag) {
            0 ->
                ThemeDefaults.ThemedContent(null) {
                    MainActivityContent(activity, 1)()
                }
            else -> {
                // Null means not yet loaded; remember keeps each holder across recompositions.
                val isSyncing = remember { mutableStateOf<Boolean?>(null) }
                val showUpdateDialog = remember { mutableStateOf<Boolean?>(null) }

                // Keyed on Unit, so each effect starts once when this branch enters composition
                // and is not restarted on recomposition.
                LaunchedEffect(Unit, SessionStateCollector(activity, c0_2.of(isSyncing), null) as suspend CoroutineScope.() -> Unit)
                LaunchedEffect(Unit, CredentialsCollector(activity, c0_2.of(showUpdateDialog), null) as suspend CoroutineScope.() -> Unit)

                // The screen is shown only once both values have been loaded.
                if (isSyncing.value != null && showUpdateDialog.value != null) {
                    activity.ScreenContent(isSyncing.value!!, showUpdateDialog.value!!)
                }
            }
        }
    }
}
