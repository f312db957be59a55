package restarts

import androidx.compose.ui.Modifier
import app.charge.ChargeMode
import app.charge.TokenSelection
import app.charge.ui.ModeSelector
import app.charge.ui.SectionHeader
import app.charge.ui.TokenChip
import runtime.Composer
import runtime.RuntimeOps.updateChangedFlags
import ui.EmptyModifier

/**
 * The restart block shared by three of the charge screen's composables: [kind] 10 SectionHeader
 * (made by the first constructor), 11 ModeSelector, 12 TokenChip.
 */
class SharedRestart(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flags: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /** SectionHeader's: its name, count, modifier and caption. */
    constructor(name: String, count: Int, modifier: EmptyModifier?, caption: String?, flags: Int) :
        this(name, count, modifier, flags, 10) {
        this.caption = caption
    }

    private var caption: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = Composer.of(composer)
        val restartFlags = updateChangedFlags(flags or 1)
        when (kind) {
            10 -> SectionHeader(first as String, second as Int, third as EmptyModifier?, caption, c, restartFlags)
            11 -> ModeSelector(first as ChargeMode, second as (ChargeMode) -> Unit, third as EmptyModifier?, c, restartFlags)
            else -> TokenChip(first as TokenSelection, second as () -> Unit, third as Modifier, c, restartFlags)
        }
        return Unit
    }
}
