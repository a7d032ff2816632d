/*
 * Carries one tour page's title, body text and optional image URL.
 */
package com.selsalix.menupay.function.tour

class OnboardingResponsePage(
    val title: String,
    val text: String,
    val imageUrl: String? = null
)
