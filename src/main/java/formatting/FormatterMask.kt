package formatting

/** Ids (transaction, customer) as the transaction detail shows them: whole, as stored. */
object FormatterMask {
    fun format(id: String): String = id
}
