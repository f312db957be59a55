package app.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart2.Product

/**
 * The options of a product with several variants in the cart's token ([tokenId]; all when none):
 * one row per variant, the quantity, and the button that hands variant and quantity to
 * [onOptionSelected]. [quantities] holds the cart's quantity of each variant already in it: that
 * variant starts selected with its quantity, and the button updates it (0 takes it out).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProductOptionsSheet(
    product: Product,
    tokenId: String?,
    quantities: Map<*, *>,
    onOptionSelected: (Product, String, Int) -> Unit,
    onDismiss: () -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val variantMap = quantities as Map<String, Int>
    val options = (if (tokenId != null) product.variants.filter { it.tokenId == tokenId } else product.variants)
        .distinctBy { it.variant }
    val selectedVariant = rememberSaveable(product) {
        mutableStateOf(options.firstOrNull { it.variant in variantMap }?.variant ?: options.firstOrNull()?.variant.orEmpty())
    }
    val quantityState = rememberSaveable(product) { mutableIntStateOf(variantMap[selectedVariant.value] ?: 1) }
    val onVariantPicked = remember(variantMap) { VariantPickedHandler(variantMap, selectedVariant, quantityState) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(product.name, style = MaterialTheme.typography.titleLarge)
            options.forEach { option ->
                val selected = option.variant == selectedVariant.value
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = selected, onClick = { onVariantPicked(option.variant) })
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = selected, onClick = null)
                    Text(option.variantName, modifier = Modifier.weight(1f).padding(start = 12.dp))
                    Text(option.amount.toString(), style = MaterialTheme.typography.titleMedium)
                }
            }
            // The quantity runs from 0 (which takes an option already in the cart out) to 99.
            ProductActionRow(
                count = quantityState.intValue,
                onClick = { quantityState.intValue = (quantityState.intValue + 1).coerceAtMost(99) },
                onAction = { quantityState.intValue = (quantityState.intValue - 1).coerceAtLeast(0) },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Button(
                onClick = { onOptionSelected(product, selectedVariant.value, quantityState.intValue) },
                enabled = selectedVariant.value.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            ) {
                ButtonLabelContent(variantMap.containsKey(selectedVariant.value), quantityState.intValue, quantityState).invoke(this)
            }
        }
    }
}

/** The sheet under the name app.screen.ScreenLambda (kind 2) calls it by, its composer passed by hand. */
@Suppress("UNUSED_PARAMETER")
fun VariantSelector(
    product: Product,
    tokenId: String?,
    quantities: Map<*, *>,
    onOptionSelected: (Product, String, Int) -> Unit,
    onDismiss: () -> Unit,
    composer: app.recomposer.Composer,
    changed: Int,
) = app.recomposer.Composer.call(composer) { ProductOptionsSheet(product, tokenId, quantities, onOptionSelected, onDismiss) }
