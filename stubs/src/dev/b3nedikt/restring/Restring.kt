// Stand-in for the Restring library: string resources replaced at run time, per locale, in memory.
package dev.b3nedikt.restring

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object Restring {
    private val strings = ConcurrentHashMap<Locale, Map<String, CharSequence>>()

    /** Nothing to set up: the strings live in memory only. */
    fun init(context: Context) = Unit

    /** Adds strings (resource entry name to text) for a locale, replacing earlier ones of the same name. */
    fun putStrings(locale: Locale, strings: Map<String, CharSequence>) {
        this.strings[locale] = this.strings[locale].orEmpty() + strings
    }

    /** A context whose resources answer string lookups from the stored strings when they have one. */
    fun wrapContext(base: Context): Context = base as? RestringContextWrapper ?: RestringContextWrapper(base)

    internal fun stringFor(locale: Locale, name: String): CharSequence? =
        (strings[locale] ?: strings.entries.firstOrNull { it.key.language == locale.language }?.value)?.get(name)

    private class RestringContextWrapper(base: Context) : ContextWrapper(base) {
        private val restringResources by lazy { RestringResources(base.resources) }

        override fun getResources(): Resources = restringResources
    }

    @Suppress("DEPRECATION")
    private class RestringResources(base: Resources) :
        Resources(base.assets, base.displayMetrics, base.configuration) {

        override fun getText(id: Int): CharSequence = stored(id) ?: super.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? = stored(id) ?: super.getText(id, def)

        private fun stored(id: Int): CharSequence? {
            if (strings.isEmpty()) return null
            val name = try {
                getResourceEntryName(id)
            } catch (e: NotFoundException) {
                return null
            }
            return stringFor(configuration.locales[0], name)
        }
    }
}
