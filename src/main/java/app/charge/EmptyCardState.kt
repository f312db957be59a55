package app.charge

/** The token picker is open over the charge screen (the token chip was tapped). */
object EmptyCardState : ActiveSheet {
    override fun toString(): String = "TokenPicker"
}
