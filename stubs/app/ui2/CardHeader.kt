// Stand-in for Firebase encoders' ProtobufImpl (the @Protobuf(tag) property that AtProtobuf builds for a FieldDescriptor); plain stand-in, Firebase cannot run here. Its companion's icon is a list row's trailing chevron, which app.ui.card.CardContentLambda reads under this name.
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** The protobuf field number of one encoded field. */
class CardHeader(@JvmField val tag: Int) {
    override fun equals(other: Any?): Boolean = other is CardHeader && other.tag == tag

    override fun hashCode(): Int = tag

    override fun toString(): String = "@Protobuf(tag=$tag)"

    companion object {
        val icon: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
    }
}
