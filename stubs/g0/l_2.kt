// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSourceImpl (short name g0.l_2): hands every call on to a real MutableInteractionSource().
package g0

import androidx.compose.foundation.interaction.MutableInteractionSource

class l_2 : MutableInteractionSource by MutableInteractionSource()
