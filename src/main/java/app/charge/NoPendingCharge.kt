package app.charge

/** No token chosen yet: the cart is empty and nothing is pending. */
object NoPendingCharge : TokenSelection {
    override fun toString(): String = "None"
}
