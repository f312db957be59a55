package app.compose

import app.charge.ChargeViewModel
import app.ui2.ScanScreen

/** The restart block of the charge screen (ScanScreen): calls it again with the first call's arguments. */
class ScanScreenRecompose(
    private val navController: M2.x_2,
    private val viewModel: ChargeViewModel?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : Ha.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ScanScreen(navController, viewModel, K0.s_2.of(composer), K0.b_2.y(this.changed or 1))
        return Unit
    }
}
