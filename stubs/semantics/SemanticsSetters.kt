// Stand-in for Compose UI's SemanticsPropertiesKt setters that take a value class as a raw Int (role, liveRegion) and the heading() marker: hands on to the real setters.
package semantics

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role

object SemanticsSetters {
    /** Sets the role from its code: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList. */
    @JvmStatic
    fun setVariant(receiver: SemanticsPropertyReceiver, variant: Int) {
        receiver.role = when (variant) {
            0 -> Role.Button
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            6 -> Role.DropdownList
            else -> throw IllegalArgumentException("Unknown role code $variant")
        }
    }

    /** Sets the live region from its code: 0 Polite, 1 Assertive. */
    @JvmStatic
    fun setCategory(receiver: SemanticsPropertyReceiver, category: Int) {
        receiver.liveRegion = when (category) {
            0 -> LiveRegionMode.Polite
            1 -> LiveRegionMode.Assertive
            else -> throw IllegalArgumentException("Unknown live region code $category")
        }
    }

    /** Marks the element as a heading. */
    @JvmStatic
    fun markElement(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
