package app.charge

/** Nothing to charge yet: no token, no items and no typed amount. */
object NoChargeError : ChargeHint {
    override fun toString(): String = "Empty"
}
