package app.charge.holder

import app.charge.ChargeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * How the operator charges (catalog or free amount), kept outside the charge screen's view model
 * so the choice survives leaving the screen. Starts in the catalog.
 */
class ChargeModeHolder {

    val mutableMode = MutableStateFlow(ChargeMode.CATALOG)

    val mode: StateFlow<ChargeMode> = mutableMode.asStateFlow()
}
