// Stand-in for Compose UI's SemanticsProperties keys that the merged lambdas set directly: hands on to the real keys.
package semantics

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsKeys {
    /** Unit-valued marker key (the one heading() sets). */
    @JvmField
    val markerKey: SemanticsPropertyKey<Unit> = SemanticsProperties.Heading

    /** Boolean key assigned through its property delegate (isTraversalGroup). */
    @JvmField
    val toggleKey: BooleanKey = BooleanKey(SemanticsProperties.IsTraversalGroup)

    class BooleanKey(private val key: SemanticsPropertyKey<Boolean>) {
        /** Same as `receiver[key] = value`, which the delegated property does. */
        fun assign(receiver: SemanticsPropertyReceiver, value: Boolean) {
            receiver[key] = value
        }
    }
}
