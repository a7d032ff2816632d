/*
 * Small time helpers over epoch milliseconds and java.util.Calendar in the device's default time
 * zone. They convert hours and minutes to seconds, count calendar days between two instants, and
 * combine the date of one timestamp with the hour and minute of another.
 */
package com.selsalix.menupay.utils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object TimeUtils {

    fun convertHoursAndMinutesToSeconds(hours: Long, minutes: Long): Long {
        return TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes)
    }

    fun daysBetweenTwoMillis(startingDate: Long, futureDate: Long): Long {
        val from = Date(startingDate).atStartOfDay().timeInMillis
        val to = Date(futureDate).atEndOfDay().timeInMillis
        // from is the first millisecond of the start day and to is the last millisecond of the end
        // day, so the span is one millisecond short of whole days and toDays truncates it: the
        // same day gives 0 and the next day gives 1.
        val days = TimeUnit.MILLISECONDS.toDays(to - from)
        return if (days < 0) 0 else days
    }

    private fun Date.atStartOfDay(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    private fun Date.atEndOfDay(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar
    }

    fun mergeDateAndTimeMillis(dateMillis: Long?, timeMillis: Long?): Long? {
        return if (dateMillis != null && timeMillis != null) {
            val dateCalendar = Calendar.getInstance().apply {
                timeInMillis = dateMillis
            }

            val timeCalendar = Calendar.getInstance().apply {
                timeInMillis = timeMillis
            }

            // Merge date and time calendars
            dateCalendar[Calendar.HOUR_OF_DAY] = timeCalendar.get(Calendar.HOUR_OF_DAY)
            // Only hour and minute are copied over; seconds and milliseconds stay those of
            // dateMillis.
            dateCalendar[Calendar.MINUTE] = timeCalendar.get(Calendar.MINUTE)
            // Return the merged date timestamp
            dateCalendar.timeInMillis
        } else {
            null
        }
    }
}
