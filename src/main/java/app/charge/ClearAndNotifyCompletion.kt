package app.charge

internal suspend fun ChargeViewModel.clearAndNotifyCompletion() {
    pendingChargeHolder.clear()
    // The sheet is closed only after the cart has been cleared.
    cartRepository.clearCart()
    _selection.value = DefaultSelection
}
