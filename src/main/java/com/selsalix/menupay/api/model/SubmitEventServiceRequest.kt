/*
 * Carries an event service request as one immutable value.
 */
package com.selsalix.menupay.api.model

/**
 * Name, contact and company fields and city are non-null; the rest may be null.
 */
data class SubmitEventServiceRequest(
    val name: String,
    val surname: String,
    val email: String,
    val phoneNumber: String,
    val eventDate: Long?,
    val eventTypeId: String?,
    val numberOfPeople: Int?,
    val company: String,
    val countryId: Int?,
    val city: String,
    val eventBudgetId: String?,
    val eventSpaceTypeId: String?,
    val comment: String?,
    val interestedRestaurant: Int?
)
