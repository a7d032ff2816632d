// Stand-in for the Restring library: source of the locale whose strings are used.
package dev.b3nedikt.restring

import java.util.Locale

interface LocaleProvider {
    var currentLocale: Locale
    val isInitial: Boolean
}
