/*
 * Supplies app-wide objects under AppScope, so each is built once per AppScope component and then
 * reused. Dagger chains them by parameter type: the application context feeds SharedPreferences,
 * both feed the locale and language managers, and the language manager in turn backs the strings
 * loader.
 */
package com.selsalix.menupay.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.DisplayMetrics

import com.selsalix.menupay.MenuPayApp
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.di.scopes.AppScope
import com.selsalix.menupay.firebase.SilentPushRepo
import com.selsalix.menupay.function.discover.search.filter.SearchFilterRepository
import com.selsalix.menupay.localization.LanguageManager
import com.selsalix.menupay.localization.LanguageStringsLoader
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.utils.Analytics

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule {

    @AppScope
    @Provides
    fun provideSilentPushRepo() = SilentPushRepo()

    /**
     * Returns the application context rather than the app object, so every Context consumer here
     * gets one that outlives any single activity.
     */
    @AppScope
    @Provides
    fun provideApplicationContext(app: MenuPayApp): Context = app.applicationContext

    @AppScope
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Uses the default preferences file, so every injected SharedPreferences reads and writes
        // the same store.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @AppScope
    @Provides
    fun provideLocaleManager(preferences: SharedPreferences, context: Context): LocaleManager {
        return LocaleManager(preferences, context)
    }

    @AppScope
    @Provides
    fun provideLanguageManager(context: Context, preferences: SharedPreferences, appService: AppService): LanguageManager {
        return LanguageManager(context, preferences, appService)
    }

    @AppScope
    @Provides
    fun provideStringLoader(languageManager: LanguageManager): LanguageStringsLoader {
        return LanguageStringsLoader(languageManager)
    }

    @AppScope
    @Provides
    fun provideDisplayMetrics(): DisplayMetrics = DisplayMetrics()

    @AppScope
    @Provides
    fun provideSearchFilterRepository(): SearchFilterRepository = SearchFilterRepository()

    @AppScope
    @Provides
    fun provideAnalytics(context: Context) = Analytics(context)
}
