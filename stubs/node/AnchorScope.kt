// Stand-in for Compose foundation's DraggableAnchorsConfig (the anchors block of anchored dragging) together with the size of the node it anchors; the anchors go on to the real config.
package node

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
class AnchorScope(private val config: DraggableAnchorsConfig<Any?>, private val measuredSize: IntSize) {

    /** The measured node the anchors are laid out against. */
    fun node(): MeasuredNode = MeasuredNode(measuredSize)

    /** Places [value] at [position] pixels (same as `value at position` in the config). */
    fun anchorAt(value: Any?, position: Int) = anchorAt(value, position.toFloat())

    fun anchorAt(value: Any?, position: Float) {
        with(config) { value at position }
    }

    class MeasuredNode(private val measured: IntSize) {
        /** The size packed as Compose packs an IntSize: width in the upper 32 bits, height below. */
        fun size(): Long = (measured.width.toLong() shl 32) or (measured.height.toLong() and 0xffffffffL)
    }
}
