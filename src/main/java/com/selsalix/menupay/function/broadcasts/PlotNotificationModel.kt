/*
 * Immutable pair of a notification id and its Long timestamp.
 */
package com.selsalix.menupay.function.broadcasts

data class PlotNotificationModel(val id: String, val timeStamp: Long)
