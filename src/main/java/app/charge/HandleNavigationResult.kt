package app.charge

import android.util.Log
import M2.d_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A barcode handed back by the barcode scanner screen in the entry's "scanned_barcode" saved
 * state: looks the product up, then removes the value so it is handled once. Null (nothing
 * scanned) does nothing.
 */
internal fun handleNavigationResult(viewModel: ChargeViewModel, entry: d_2, value: Any?) {
    val barcode = value as? String ?: return
    Log.d("ChargeScreen", "Received barcode: $barcode")
    viewModel.viewModelScope.launch { viewModel.lookupCacheEntry(barcode) }
    entry.real.savedStateHandle.remove<String>("scanned_barcode")
}
