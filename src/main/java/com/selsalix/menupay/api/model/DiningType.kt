/*
 * Moshi maps the lowercase JSON values "private" and "business" to these constants.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

enum class DiningType {
    @Json(name = "private")
    Private, @Json(name = "business")
    Business
}
