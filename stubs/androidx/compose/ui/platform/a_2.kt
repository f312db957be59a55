// Stand-in for androidx.compose.ui.platform.TestTagKt (short name a_2 in the real package): a(modifier, tag) = modifier.testTag(tag), handed on to the real one.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object a_2 {
    /** modifier.testTag(tag), as a W0.r_2 so that Java callers can keep it as one. */
    @JvmStatic
    fun a(modifier: Modifier, tag: String): W0.r_2 = W0.r_2(modifier.testTag(tag))
}
