package com.selsalix.menupay.api

import android.content.Context

import com.selsalix.menupay.utils.extensions.getStringPref
import com.selsalix.menupay.utils.extensions.setStringPref

/**
 * The backend the services talk to. Each base URL is a setting, the system property
 * "menupay.endpoint.<name in lower case>", set by the start and the tests; an endpoint without its
 * own setting uses Production's.
 */
enum class Endpoint(val endpointName: String) {
    Production("Production"),
    Staging("Staging");

    /**
     * Always ends in "/", since every service path is relative.
     */
    val baseUrl: String
        get() {
            val url = System.getProperty(propertyName(this))
                ?: System.getProperty(propertyName(Production))
                ?: error("System property ${propertyName(Production)} is not set")
            return if (url.endsWith("/")) url else "$url/"
        }

    /**
     * Stores this choice; Retrofit picks it up when the services are built again.
     */
    fun setEndpoint(context: Context) = context.setStringPref(ENDPOINT_KEY, name)

    companion object {
        private const val ENDPOINT_KEY = "endpoint"

        private fun propertyName(endpoint: Endpoint) = "menupay.endpoint.${endpoint.name.lowercase()}"

        /**
         * The stored choice, or Production when none (or an unknown one) is stored.
         */
        fun getEndpoint(context: Context): Endpoint =
            values().firstOrNull { it.name == context.getStringPref(ENDPOINT_KEY) } ?: Production
    }
}
