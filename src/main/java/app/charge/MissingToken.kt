package app.charge

/** An amount is typed but no token is chosen: the token chip asks for one, in the error colours. */
object MissingToken : TokenSelection {
    override fun toString(): String = "Missing"
}
