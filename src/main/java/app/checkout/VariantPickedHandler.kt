/*
 * Handles a picked variant by storing its name and resetting the quantity to that variant's mapped
 * count, or to 1 when it is unmapped.
 */
package app.checkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class VariantPickedHandler(val variantMap: Map<String, Int>, val selectedVariant: MutableState<String>, val quantityState: MutableIntState) : (String) -> Unit {
      override fun invoke(p1: String) {
        selectedVariant.value = p1
                        quantityState.intValue = variantMap[p1] ?: 1
      }
}
