package app.material

import app.button.ButtonStyle
import app.ui2.ListItem

/** The restart block of a wallet action row (app.ui2.ListItem): calls it again with the first call's arguments. */
class ListItemRecompose(
    private val title: String,
    private val subtitle: String,
    private val icon: j1.e_2?,
    private val onClick: Ha.a_2,
    private val style: ButtonStyle?,
    private val enabled: Boolean,
    private val changed: Int,
    private val changed2: Int,
) : Ha.e_2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ListItem(title, subtitle, icon, onClick, style, enabled, K0.s_2.of(composer), K0.b_2.y(this.changed or 1), changed2)
        return Unit
    }
}
