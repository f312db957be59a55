package app.settings

/** Re-enrollment succeeded. */
internal data object UserSuccess : UserResult {
    override fun toString(): String = "Success"
}
