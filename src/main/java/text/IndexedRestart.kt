package text

import app.charge.ChosenToken
import app.charge.ui.ChosenTokenBadge
import runtime.Composer
import runtime.RuntimeOps.updateChangedFlags

/** The restart block of ChosenTokenBadge. */
class IndexedRestart(private val flags: Int, @Suppress("unused") private val kind: Int, private val token: ChosenToken) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ChosenTokenBadge(token, Composer.of(composer), updateChangedFlags(flags or 1))
        return Unit
    }
}
