// Stand-in for androidx.compose.foundation.interaction.PressInteraction.Press (short name g0.n_2): wraps the real press interaction.
package g0

import androidx.compose.foundation.interaction.PressInteraction

class n_2(@JvmField val real: PressInteraction.Press)
