package com.selsalix.menupay.utils

object Constants {

    // Intent extra keys. OPEN_SIGNUP_AQUBIZ and OPEN_PLOT_RESTAURANT carry a String (signup code,
    // restaurant id); the other OPEN_ keys carry a Boolean.
    const val OPEN_SIGNUP_AQUBIZ = "open_signup_aqubiz"
    const val OPEN_PLOT_RESTAURANT = "open_plot_restaurant"
    const val OPEN_CONTACT_US = "open_contact_us"
    const val OPEN_EVENT_SERVICE = "open_event_service"
    const val OPEN_FAQ = "open_faq"
    const val OPEN_GIFT = "open_gift"

    /**
     * Intent action of a geofence notification tap, also looked for in deep-link URIs. It holds no
     * digits, because the restaurant id is taken from the digits of such a URI.
     */
    const val PLOT_GEO_PUSH = "plot_geo_push"

    /**
     * A new location closer than this to the last one does not count as a move.
     */
    const val MIN_MOVEMENT_DISTANCE_METERS = 100f

    /**
     * Number of active search filters before the user picks any.
     */
    const val DEFAULT_SEARCH_FILTER_COUNT = 0
}
