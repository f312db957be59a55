package app.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The labels of ScreenSectionContent's text buttons (kinds 6 to 9), as button content. */
object ActionLabels {
    @JvmField
    val confirmLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_confirm)) }

    @JvmField
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_cancel)) }

    @JvmField
    val retryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.retry)) }

    @JvmField
    val closeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
