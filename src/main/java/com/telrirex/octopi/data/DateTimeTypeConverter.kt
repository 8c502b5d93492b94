/*
 * Turns JSON into Joda DateTime by trying parsers in a fixed order and keeping the first that
 * succeeds: the short pattern, the long pattern with a T and milliseconds, epoch milliseconds,
 * then Joda's own ISO parsing. If all of them fail, the string is reported to Crashlytics and the
 * current time is returned. Serializing always uses the short pattern, which the first parser
 * reads back.
 */
package com.telrirex.octopi.data

import app.support.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.lang.reflect.Type

/**
 * This adapts how gson handles joda datetime without caring if it's sent as unix time long
 * values or a date string.
 */
class DateTimeTypeConverter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): DateTime? {
        var jsonString = json.asString
        // A date, a space and a time without a zone come to 10 + 1 + 8 = 19 characters; the added
        // Z gives the pattern's zone field something to read as UTC.
        if (jsonString.length == 19) {
            jsonString += 'Z'
        }
        var dateTime: DateTime? = null

        try {
            dateTime = timeFormatterShort.parseDateTime(jsonString)
        } catch (e: Exception) {
            Logger.logDefault("Failed to parse date with short formatter ${e.message}")
        }

        if (dateTime == null) {
            try {
                dateTime = timeFormatterLong.parseDateTime(jsonString)
            } catch (e: Exception) {
                Logger.logDefault("Failed to parse date with long formatter ${e.message}")
            }
        }

        if (dateTime == null) {
            try {
                // A number is read as milliseconds since the epoch, so 1500 becomes 1.5 seconds
                // after it.
                dateTime = DateTime(jsonString.toLong())
            } catch (e: Exception) {
                Logger.logDefault("Failed to parse date with epoch formatter ${e.message}")
            }
        }

        if (dateTime == null) {
            try {
                dateTime = DateTime.parse(jsonString)
            } catch (e: Exception) {
                Logger.logDefault("Failed to parse date with epoch formatter ${e.message}")
            }
        }

        if (dateTime == null) {
            val errorMessage = "Failed to parse date: $jsonString"
            FirebaseCrashlytics.getInstance().log(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(NullPointerException(errorMessage))
            // Unparsable input is recorded as a non-fatal error and replaced by the current time
            // rather than null.
            dateTime = DateTime()
        }
        return dateTime
    }

    override fun serialize(src: DateTime, srcType: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toString(timeFormatterShort))
    }

    companion object {
        const val DATE_FORMAT_SHORT = "yyyy-MM-dd HH:mm:ssZ"
        const val DATE_FORMAT_LONG = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        /**
         * Both formatters work in UTC, so parsed values carry the UTC zone and serialized text is
         * written in UTC.
         */
        internal val timeFormatterShort = DateTimeFormat.forPattern(DATE_FORMAT_SHORT).withZone(DateTimeZone.UTC)
        internal val timeFormatterLong = DateTimeFormat.forPattern(DATE_FORMAT_LONG).withZone(DateTimeZone.UTC)
    }
}
