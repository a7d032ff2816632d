/*
 * Holds the ordered list of onboarding pages shown in the tour.
 */
package com.selsalix.menupay.function.tour

class OnboardingResponse(
    val pages: List<OnboardingResponsePage>
)
