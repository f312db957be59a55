package app.charge

/** An amount is typed but no token is chosen yet, so the operator must choose a token first. */
object WarningHint : ChargeHint {
    override fun toString(): String = "Warning"
}
