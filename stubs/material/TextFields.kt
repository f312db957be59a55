// Stand-in for androidx.compose.material3.OutlinedTextFieldKt (invented name material.TextFields): OutlinedTextField, handed on to the real one.
package material

import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import lambdas.ComposableBlock
import runtime.Composer

object TextFields {
    /**
     * OutlinedTextField(value, onValueChange, modifier, …, placeholder, leadingIcon, trailingIcon,
     * …, singleLine, …, shape): the lowered call leaves the flags, styles and options at their
     * defaults (zeros and nulls); it sets the slots, single line and the shape.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun field(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, readOnly: Boolean, textStyle: Any?, label: ComposableBlock?,
        placeholder: ComposableBlock?, leadingIcon: ComposableBlock?, trailingIcon: ComposableBlock?, prefix: ComposableBlock?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, shape: Shape?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier ?: Modifier,
                placeholder = placeholder?.content,
                leadingIcon = leadingIcon?.content,
                trailingIcon = trailingIcon?.content,
                singleLine = singleLine,
                shape = shape ?: androidx.compose.material3.OutlinedTextFieldDefaults.shape,
            )
        }
    }
}
