/*
 * Lets restring read and change the app locale through AppLocale, so both libraries share one
 * desired locale and one initial flag.
 */
package com.selsalix.menupay.utils

import dev.b3nedikt.app_locale.AppLocale
import dev.b3nedikt.restring.LocaleProvider
import java.util.Locale

/**
 * Bridge from [AppLocale] to restring
 */
object AppLocaleLocaleProvider : LocaleProvider {
    override var currentLocale: Locale
        get() = AppLocale.getDesiredLocale()
        set(value) {
            AppLocale.setDesiredLocale(value)
        }

    override val isInitial: Boolean
        get() = AppLocale.isInitial
}
