/*
 * Holds an image URL and three lists of selectable event options, each an id with a title.
 */
package com.selsalix.menupay.api.model

data class EventServiceData(
    val imageUrl : String,
    val eventTypes : List<Type>,
    val eventBudgets : List<Type>,
    val eventSpaceTypes : List<Type>
) {

    data class Type(
        val id : String,
        val title : String
    )
}
