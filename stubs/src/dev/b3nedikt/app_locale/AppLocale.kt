// Stand-in for the app_locale library: the locale the user chose, kept in memory.
package dev.b3nedikt.app_locale

import java.util.Locale

object AppLocale {
    private var desiredLocale: Locale? = null

    /** True until a locale has been chosen. */
    val isInitial: Boolean
        get() = desiredLocale == null

    fun getDesiredLocale(): Locale = desiredLocale ?: Locale.getDefault()

    fun setDesiredLocale(locale: Locale) {
        desiredLocale = locale
    }
}
