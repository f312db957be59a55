package app.ui2

import java.math.BigDecimal
import java.text.NumberFormat

/** Money amounts as the transaction screens show them: grouped, with two decimals. */
object AmountFormatter {
    fun format(amount: BigDecimal): String = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(amount)
}
