/*
 * Keeps the app's translations, a map from language key to string key to text, in a
 * companion-level map shared by every instance. That map is loaded from a serialized file in the
 * app's private data dir or, when the file is absent, from a bundled raw JSON resource.
 * Constructing an instance first runs the version check, then loads the saved data. fetchLanguages
 * sends the stored hash and, on a 200 with a body, replaces the map, pushes unescaped strings into
 * Restring and rewrites the file. Changing the map also rebuilds the locale list that
 * LocaleManager reads through getAvailableLocales.
 */
package com.selsalix.menupay.localization

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.localization.model.TranslationsResponse
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.unescapeNewLine
import dev.b3nedikt.restring.Restring
import io.reactivex.Single
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Locale

class LanguageManager(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val appService: AppService
) {

    val KEY_APP_VERSION = "menupay_app_version"

    /**
     * Read from prefs once at construction; the setter writes only when the value changes, so
     * assigning the same hash does no disk work.
     */
    var currentHash: String = prefs.getString(HASH_KEY, "") ?: ""
        set(value) {
            if (value != field) {
                prefs.edit().putString(HASH_KEY, value).apply()
                field = value
            }
        }

    /**
     * Each read returns a new outer map, but the inner maps are the same objects the companion
     * holds.
     */
    val translations: Map<String, Map<String, String>>
        get() = translationsMap.toMap()

    fun getLocales(): List<Locale> {
        return translations.map { Locale(it.key) }
    }

    /**
     * checkVersion runs first so a mismatch clears prefs and the hash before the saved
     * translations load; the file lives under getDir rather than cacheDir, so the cache wipe
     * leaves it in place.
     */
    init {
        checkVersion()
        loadSavedLanguages(context)
    }

    // Discards cached data and session state when the stored app version differs from this build
    private fun checkVersion() {
        // Any stored value other than the constant, including the default 0 on a first install,
        // triggers the reset.
        if (prefs.getInt(KEY_APP_VERSION, 0) != 287) {
            context.cacheDir.path.apply {
                File(this).deleteRecursively()
            }

            prefs.edit().clear().apply()
            prefs.edit().putInt(KEY_APP_VERSION, 287).apply()

            // With prefs cleared, the next fetchLanguages sends an empty hash.
            currentHash = ""

            PreferenceUtils.clearToken(context)
            PreferenceUtils.setTourShowed(context, false)
        }
    }

    fun fetchLanguages(): Single<Response<TranslationsResponse>> =
        appService.getTranslations(currentHash).scheduleAsGetRequest().doOnSuccess { resp ->
            if (resp.code() == 200 && resp.body() != null) {
                with(resp.body()!!) {

                    currentHash = currentTranslationsHash

                    translationsMap = translationsToMap()

                    translationsMap.forEach { locale ->
                        val strings = locale.value.mapValues {
                            it.value.unescapeNewLine()
                        }

                        Restring.putStrings(Locale.forLanguageTag(locale.key), strings)
                    }

                    Restring.wrapContext(context)

                    // Runs after the map is replaced, so the file holds the latest fetched set.
                    saveLanguages(context)
                }
            }
        }

    companion object {
        private const val HASH_KEY = "language_hash"
        private var availableLocales = listOf<Locale>()
        private var translationsMap = mapOf<String, Map<String, String>>()
            set(value) {
                // Maps are compared by content, so an identical map from the server leaves
                // availableLocales alone.
                if (field != value) {
                    field = value

                    availableLocales = value.map { Locale(it.key) }
                }
            }

        fun getAvailableLocales(context: Context): List<Locale> {
            // An empty list triggers a load, so if neither the file nor the resource yields any
            // language, every call reads from disk again.
            if (availableLocales.isEmpty()) {
                loadSavedLanguages(context)
            }

            return availableLocales
        }

        private fun loadSavedLanguages(context: Context) {
            val file = File(context.getDir("data", Context.MODE_PRIVATE), "menupayLanguages.shrek")

            if (file.exists()) {
                try {
                    // An object that is not a HashMap casts to null and leaves the map unchanged;
                    // read or deserialization errors are only logged, with no fallback to the
                    // bundled resource.
                    @Suppress("UNCHECKED_CAST")
                    val map =
                        FileInputStream(file).use { ObjectInputStream(it).readObject() } as? HashMap<String, Map<String, String>>

                    map?.let {
                        translationsMap = it
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log(e.message.toString())
                }
            } else {
                loadAPKLanguages(context)
            }
        }

        private fun loadAPKLanguages(context: Context) {
            val jsonString = context.resources.openRawResource(R.raw.languages).bufferedReader()
                .use { it.readText() }

            val response = Config.moshi.adapter(TranslationsResponse::class.java).fromJson(jsonString)

            response?.let {
                // Stores the bundled set's hash, so a later fetch sends it to the server.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(HASH_KEY, it.currentTranslationsHash).apply()

                translationsMap = it.translationsToMap()
            }
        }

        private fun saveLanguages(context: Context) {
            val file = File(context.getDir("data", Context.MODE_PRIVATE), "menupayLanguages.shrek")

            if (!file.exists())
                file.createNewFile()

            // FileOutputStream truncates the file, so each save replaces the whole stored map.
            val stream = ObjectOutputStream(FileOutputStream(file))
            stream.writeObject(translationsMap)
            stream.flush()
            stream.close()
        }
    }
}
