// Stand-in for androidx.compose.ui.platform.TestTagKt (short name a_2 in the real package): a(modifier, tag) = modifier.testTag(tag), handed on to the real one.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
