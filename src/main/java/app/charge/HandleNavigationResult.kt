package app.charge

import android.util.Log
import M2.d_2

/**
 * A barcode handed back by the barcode scanner screen in the entry's "scanned_barcode" saved
 * state: looks the product up, then removes the value so it is handled once. Null (nothing
 * scanned) does nothing.
 */
internal fun handleNavigationResult(viewModel: ChargeViewModel, entry: d_2, value: Any?) {
    val barcode = value as? String ?: return
    Log.d("ChargeScreen", "Received barcode: $barcode")
    // The view model's onCodeScanned (ReferenceDispatcher kind 21) looks it up.
    viewModel.reference("onCodeScanned", "Ljava/lang/String;", 21, barcode)
    entry.real.savedStateHandle.remove<String>("scanned_barcode")
}
