@file:JvmName("RestaurantResponseKt")

package com.selsalix.menupay.api.model

// Returns a copy of the list with the favorite flag of the last matching restaurant flipped,
// or the list itself if no restaurant matches.
fun List<Restaurant>.toggleFavorite(restaurantToToggle: Restaurant): List<Restaurant> {
    // Stays -1 only when nothing matches, and then it is never read because foundElement is null.
    var indexOfElement: Int = -1
    // Matches by id alone and scans the whole list; other fields of restaurantToToggle are
    // ignored.
    val foundElement = mapIndexedNotNull { index, it ->
        if (it.id == restaurantToToggle.id) {
            indexOfElement = index
            it
        } else null
    }.lastOrNull()

    return if (foundElement != null) {
        toMutableList().apply {
            set(indexOfElement, foundElement.copy(favorite = !foundElement.favorite))
        }.toList()
    } else this
}
