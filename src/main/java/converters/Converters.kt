package converters

import java.math.BigDecimal
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Room type conversions for the transaction columns stored as text: timestamps as
 * ISO_ZONED_DATE_TIME strings and amounts as BigDecimal plain strings. A null column gives null.
 */
object Converters {
    @JvmStatic
    fun toZonedDateTime(value: String?): ZonedDateTime? =
        value?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME) }

    @JvmStatic
    fun toBigDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }
}
