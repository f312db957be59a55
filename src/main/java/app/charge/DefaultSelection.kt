package app.charge

/** No sheet is open and no product is being configured. */
object DefaultSelection : ActiveSheet {
    override fun toString(): String = "None"
}
