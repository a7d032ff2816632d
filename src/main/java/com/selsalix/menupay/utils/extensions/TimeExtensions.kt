/*
 * Formats Long timestamps into fixed date and time patterns using the default locale and time
 * zone. Functions named with Seconds multiply the value by 1000 before formatting, while the
 * Millis ones use it as is. A new SimpleDateFormat is built on each call.
 */
package com.selsalix.menupay.utils.extensions

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * MMMM prints the full month name in the default locale's language, so the output changes with the
 * device language.
 */
@SuppressLint("SimpleDateFormat")
fun Long.formatSecondsToFullDate(): String =
    SimpleDateFormat("HH:mm, dd MMMM yyyy").format(Date(this * 1000))

@SuppressLint("SimpleDateFormat")
fun Long.formatMillisToTicketDetailedDate(): String =
    SimpleDateFormat("dd MMMM yyyy, HH:mm").format(Date(this))

@SuppressLint("SimpleDateFormat")
fun Long.formatSecondsToDateWithMonth(): String =
    SimpleDateFormat("dd MMMM yyyy").format(Date(this * 1000))

@SuppressLint("SimpleDateFormat")
fun Long.formatSecondsToDateWithDots(): String =
    SimpleDateFormat("dd.MM.yyyy").format(Date(this * 1000))

/**
 * These delegate after scaling: 90 seconds becomes 90000 ms, which is then formatted in the local
 * time zone.
 */
fun Long.formatSecondsToSimpleDate(): String = (this * 1000).formatMillisToSimpleDate()
fun Long.formatSecondsToSimpleTime(): String = (this * 1000).formatMillisToSimpleTime()

@SuppressLint("SimpleDateFormat")
fun Long.formatMillisToSimpleDate(): String = SimpleDateFormat("yyyy-MM-dd").format(Date(this))

@SuppressLint("SimpleDateFormat")
fun Long.formatMillisToSimpleTime(): String = SimpleDateFormat("HH:mm").format(Date(this))

//------------------------ACUBIZ------------------------------

fun Long.formatMillisToAcubizDate(): String =
    SimpleDateFormat("dd-MM-yyyy").format(Date(this * 1000))
