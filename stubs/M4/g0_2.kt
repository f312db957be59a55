// Stand-in for androidx.compose.ui.res.StringResources_androidKt (short name M4.g0_2): stringResource, as the real one reads it from the composition.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package M4

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

object g0_2 {
    /** stringResource(id): reads LocalConfiguration (so a configuration change recomposes) and LocalContext's resources. */
    @JvmStatic
    fun c(id: Int, composer: K0.s_2): String {
        composer.real.consume(LocalConfiguration)
        return composer.real.consume(LocalContext).resources.getString(id)
    }

    /** stringResource(id, *formatArgs). */
    @JvmStatic
    fun d(id: Int, formatArgs: Array<Any?>, composer: K0.s_2): String {
        composer.real.consume(LocalConfiguration)
        return composer.real.consume(LocalContext).resources.getString(id, *formatArgs)
    }
}
