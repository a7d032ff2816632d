/*
 * Keeps the app's language in SharedPreferences and publishes it to subscribers. The constructor
 * seeds a BehaviorSubject with the current locale, so each new subscriber to localeChanges gets
 * the latest value at once. setLocale stores the value before it emits. Reads use the stored code
 * if there is one, else the device's first configured locale, and both paths go through the same
 * language-only match against the supported list.
 */
package com.selsalix.menupay.function.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject

class LocaleManager @Inject constructor(private val preferences: SharedPreferences, private val context: Context) {

  private val _localeChanges = BehaviorSubject.create<Locale>()
  /**
   * hide() exposes the subject only as an Observable, so outside code can subscribe but cannot
   * push values.
   */
  val localeChanges = _localeChanges.hide()

  val availableLocales: ArrayList<Locale>
    get() = Companion.availableLocales

  init {
    _localeChanges.onNext(currentLocale)
  }

  fun setLocale(locale: Locale) {
    val availableLocale = getAvailableLocale(locale)

    // Only the language code is saved, so getCurrentLocale rebuilds a country-less Locale from it,
    // such as Locale("lt").
    preferences.edit().putString(LOCALE_KEY, availableLocale.language).apply()
    _localeChanges.onNext(availableLocale)
  }

  val currentLocale: Locale
    get() = getCurrentLocale(preferences, context)

  companion object {

    private val LOCALE_KEY = "locale"

    private val availableLocales = arrayListOf(
      Locale("en"),
      Locale("da"),
      Locale("lt"),
      Locale("lv"),
      Locale("ru")
    )

    fun getCurrentLocale(preferences: SharedPreferences, context: Context): Locale {
      val localeString = preferences.getString(LOCALE_KEY, null)
      if (localeString != null) {
        return getAvailableLocale(Locale(localeString))
      }

      val locale: Locale
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        locale = context.resources.configuration.getLocales().get(0)
      } else {
        locale = context.resources.configuration.locale
      }
      return getAvailableLocale(locale)
    }

    private fun getAvailableLocale(locale: Locale): Locale {
      // Matches by language only, so a locale with a country, such as da_DK, maps to
      // Locale("da"); unsupported languages fall back to English.
      return availableLocales.firstOrNull { it.language == locale.language }
        ?: availableLocales.first()
    }
  }
}
