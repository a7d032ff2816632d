package com.selsalix.menupay.api.model

/**
 * Only bugType may be null; email and message must always be given.
 */
data class SupportRequest(
    val email: String,                // Users email
    val bugType: String?,
    val message: String,              // Description of issue
)
