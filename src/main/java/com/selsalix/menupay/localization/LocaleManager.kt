/*
 * Persists the user's chosen language and resolves the current locale against the locales
 * LanguageManager has loaded, falling back to the device locale. setLocale stores the matched
 * language code and then notifies each callback registered through subscribeToLocale while its
 * subscription is active.
 */
package com.selsalix.menupay.localization

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import io.reactivex.Observable
import javax.inject.Inject
import java.util.Locale

class LocaleManager @Inject constructor(
    private val preferences: SharedPreferences,
    private val context: Context
) {
    private val localeChangesListeners = arrayListOf<(Locale) -> Unit>()

    fun getCurrentLocale(): Locale =
        getCurrentLocale(preferences, context)

    /**
     * The callback runs once at call time and again on each setLocale while subscribed; the
     * Observable never emits and only ties registration to subscribe and dispose.
     */
    fun subscribeToLocale(callback: (Locale) -> Unit): Observable<Unit> {
        callback(getCurrentLocale())
        return Observable.create<Unit> {

        }.doOnSubscribe {
            localeChangesListeners.add(callback)
        }.doOnDispose {
            localeChangesListeners.remove(callback)
        }
    }

    fun setLocale(locale: Locale) {
        preferences.edit()
            .putString(LOCALE_KEY, getAvailableLocale(context, locale).language)
            .apply()

        // Listeners receive the requested locale, not the matched one that was stored.
        localeChangesListeners.forEach { it(locale) }
    }

    companion object {
        private const val LOCALE_KEY = "locale"

        fun getCurrentLocale(preferences: SharedPreferences, context: Context): Locale {
            // A stored code wins; the device locale is used only when nothing is stored, and on
            // API 24 and up that is the first entry of the locale list.
            val locale = preferences.getString(LOCALE_KEY, null)
                ?.let { getAvailableLocale(context, Locale(it)) }
                ?: getAvailableLocale(
                    context,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        context.resources.configuration.locales[0]
                    else
                        context.resources.configuration.locale

                )

            return locale
        }

        private fun getAvailableLocale(context: Context, locale: Locale): Locale =
            LanguageManager.getAvailableLocales(context).run {
                // Matched by language, so a device locale with a country, such as da-DK, maps to
                // Locale("da"). On no match, the first available locale is used, or "en" when none
                // are loaded.
                firstOrNull { it.language == locale.language } ?: firstOrNull() ?: Locale("en")
            }
    }
}
