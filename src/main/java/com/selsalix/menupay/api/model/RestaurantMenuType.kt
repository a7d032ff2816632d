/*
 * Meal-time categories, each paired with a string resource ID for its title.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.R

enum class RestaurantMenuType(val title: Int) {
    breakfast(R.string.filter_breakfast),
    lunch(R.string.filter_lunch),
    dinner(R.string.filter_dinner)
}
