/*
 * Converts between ThreeTen Backport types and java.util.Date. Every conversion whose value has no
 * offset of its own goes through the device's default zone, so results shift when that zone
 * changes.
 */
package at.lanmelor.bipaapp.presentation.binding

import java.util.Date

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

// Conversions between ThreeTen Backport date/time classes and java.util.Date:

fun LocalDate.toJavaDate(): Date {
    // The result is the start of that day in the default zone; for example, 2020-05-01 becomes
    // midnight local time on that date.
    return DateTimeUtils.toDate(Instant.from(atStartOfDay(ZoneId.systemDefault())))
}

fun Date.toLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this.time)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}

fun LocalDateTime.toJavaDate(): Date {
    return DateTimeUtils.toDate(atZone(ZoneId.systemDefault()).toInstant())
}

fun Date.toLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this.time)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
}

fun OffsetDateTime.toJavaDate(): Date {
    // This uses the value's own offset, so the default zone plays no part.
    return DateTimeUtils.toDate(toInstant())
}
