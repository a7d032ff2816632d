/*
 * Wraps a single Firebase Cloud Messaging token string in one object.
 */
package com.selsalix.menupay.api.model

data class RegisterFirebaseToken(
    val fcmToken: String
)
