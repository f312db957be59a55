package app.ui2

/** Card UIDs as the receipt and card details show them: the hex bytes in capitals, colon-separated ("04:A1:B2"). */
object AddressFormatter {
    fun format(uid: String): String = uid.uppercase().chunked(2).joinToString(":")
}
