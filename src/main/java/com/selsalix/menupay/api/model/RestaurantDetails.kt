/*
 * Immutable model of one restaurant's full details: contacts, price range, images, an optional
 * discount block and a per-day schedule, where nullable properties may be absent.
 */
package com.selsalix.menupay.api.model

data class RestaurantDetails(
    val id: Int,
    val title: String,
    val restaurantType: String?,
    val imageUrl: String,
    val carouselImages: List<String>,
    val favorite: Boolean,
    val contacts: Contacts,
    val priceRange: PriceRange,
    val menuUrl: String?,
    val bookTableUrl: String?,
    val description: String,
    val discountInformation: DiscountInfo?,
    val schedule: List<Schedule>,
    val distance: String?,
    val remainingTickets: Int?,
    val additionalInfo: String?
) {
    data class DiscountInfo(
        val note: String?,
        val title: String?,
        val description: String?,
    )
    /**
     * One day's entry; workLog is nullable, so a day can have no interval list at all, which is
     * not the same as an empty list.
     */
    data class Schedule(
        val dayNumber: String,
        val dayTitle: String,
        val workLog: List<WorkLog>?,
    ) {
        data class WorkLog(
            val from: Long,
            val to: Long,
            val label: String?,
        )
    }
}
