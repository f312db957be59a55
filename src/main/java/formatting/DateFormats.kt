package formatting

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Date-time formats used for stored and synced transactions.
 */
object DateFormats {
    /**
     * ISO-8601 with offset and zone id, the format transaction timestamps are stored in, so a
     * stored value parses back to the same ZonedDateTime.
     */
    val iso: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

    /** ISO-8601 with offset (e.g. 2024-05-01T12:30:00+02:00), as sent to the sync API. */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /**
     * UTC instant to whole seconds (e.g. 2024-05-01T10:30:00Z), as written into signed sync
     * payloads; any fraction of a second is dropped.
     */
    val ISO_INSTANT_SECONDS: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
}
