/*
 * Converts ZonedDateTime to and from ISO text for Moshi, which uses the annotated methods once the
 * adapter is registered.
 */
package com.dradetro.collective.app.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Format: ISO_DATE_TIME
 */
class ZonedDateTimeAdapter {

    @ToJson
    fun toJson(zonedDateTime: ZonedDateTime): String {
        return DateTimeFormatter.ISO_DATE_TIME.format(zonedDateTime)
    }

    @FromJson
    fun fromJson(iso8601: String): ZonedDateTime {
        // Text without an offset, such as 2020-01-01T10:00, throws DateTimeParseException.
        return ZonedDateTime.parse(iso8601)
    }
}
