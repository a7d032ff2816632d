/*
 * Carries discover-section changes; each of its three fields may be null.
 */
package com.selsalix.menupay.api.model

data class SilentPushModel(
    val removeDiscoverSectionId: Int?,
    val refreshDiscoverSectionId: Int?,
    val insertDiscoverSection: DiscoverSection?
)
