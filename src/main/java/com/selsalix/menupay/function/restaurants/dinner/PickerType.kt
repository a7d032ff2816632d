/*
 * Names three picker kinds: restaurant, date and time.
 */
package com.selsalix.menupay.function.restaurants.dinner

enum class PickerType { Restaurant, Date, Time }
