/*
 * Emits BalanceCancelled on the view model's events from a new coroutine.
 */
package app.balance2

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun BalanceViewModel.emitBalanceCancelled() {
    viewModelScope.launch {
        events.emit(BalanceCancelled)
    }
}
