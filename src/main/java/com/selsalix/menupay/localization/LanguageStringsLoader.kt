/*
 * Exposes LanguageManager's language keys as codes and returns one language's strings, empty for
 * null or unknown languages.
 */
package com.selsalix.menupay.localization

class LanguageStringsLoader(private val languageManager: LanguageManager) {

    val languages: List<String>
        get() {
            return languageManager.getLocales().map { it.language }
        }

    fun getStrings(language: String?): Map<String, String> {
        return languageManager.translations[language] ?: emptyMap()
    }
}
