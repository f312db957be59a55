package app.wristband.repair

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The repair screen's top bar slots, as ScreenSectionContent draws them: its title (kind 2) and back icon (kind 3). */
object RepairScreens {
    @JvmField
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.wristband_repair_title)) }

    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
}
