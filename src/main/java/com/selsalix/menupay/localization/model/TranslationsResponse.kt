/*
 * Holds a translation payload and its hash, and merges its list of maps into one map.
 */
package com.selsalix.menupay.localization.model

data class TranslationsResponse(
    val currentTranslationsHash: String,
    val translations: List<Map<String, Map<String, String>>>,
) {
    fun translationsToMap(): Map<String, Map<String, String>> {
        return mutableMapOf<String, Map<String, String>>().apply {
            // On a duplicate key, the later map in the list replaces the earlier entry.
            translations.forEach(this::putAll)
        }
    }
}
