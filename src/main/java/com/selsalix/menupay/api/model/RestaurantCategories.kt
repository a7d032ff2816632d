/*
 * Holds a list of categories, each pairing a numeric id with a title.
 */
package com.selsalix.menupay.api.model

data class RestaurantCategories(
    val categories: List<Category>,
) {
    data class Category(
        val categoryId: Int,
        val title: String
    )
}
