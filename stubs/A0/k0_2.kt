// Stand-in for androidx.compose.foundation.text.selection.TextFieldPreparedSelection (short name A0.k0_2): wraps a real one built with its (library-internal) constructor; f = its selection (packed TextRange), g = its text.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package A0

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

class k0_2(@JvmField val real: Any) {
    /** TextFieldPreparedSelection(currentValue, offsetMapping, layoutResultProxy, state). */
    constructor(value: L1.y_2, offsetMapping: Any, layoutResult: p0.M_2.LayoutResult?, state: p0.b0_2.SelectionState) : this(
        TextFieldPreparedSelection(
            value.real,
            offsetMapping as OffsetMapping,
            layoutResult?.proxy as TextLayoutResultProxy?,
            state.real as TextPreparedSelectionState,
        ),
    )

    private val selection get() = real as TextFieldPreparedSelection

    /** selection. */
    val f: Long
        get() {
            val range = selection.selection
            return (range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL)
        }

    /** annotatedString. */
    val g: AnnotatedString get() = selection.annotatedString
}
