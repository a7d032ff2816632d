/*
 * Sets up the application. Dagger injection, third-party SDKs, string localisation and the
 * Retrofit services for the API all start here. The HTTP client adds headers to every request:
 * device and version information, the language of the current locale, and the stored session token
 * when there is one. Subscriptions started at launch are collected in one CompositeDisposable,
 * which is cleared when the app terminates.
 */
package com.selsalix.menupay

import android.app.Service
import android.content.Context
import android.preference.PreferenceManager

import com.facebook.FacebookSdk
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.Endpoint
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.di.DaggerAppComponent
import com.selsalix.menupay.localization.LanguageManager
import com.selsalix.menupay.localization.LanguageStringsLoader
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.utils.PreferenceUtils
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
import com.calravik.retail.android.Plot

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasServiceInjector

import dev.b3nedikt.restring.Restring
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump

import dk.mobilepay.sdk.Country
import dk.mobilepay.sdk.MobilePay

import io.branch.referral.Branch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import java.util.concurrent.TimeUnit

class MenuPayApp : DaggerApplication(), HasServiceInjector {

    @Inject
    lateinit var localeManager: LocaleManager
    @Inject
    lateinit var languageStringsLoader: LanguageStringsLoader

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Holds the language-fetch and locale subscriptions made in onCreate.
     */
    val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder().create(this)
    }

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    override fun serviceInjector(): DispatchingAndroidInjector<Service> = dispatchingServiceInjector

    lateinit var loginService: LoginService

    lateinit var appService: AppService

    override fun onCreate() {
        // Runs before super.onCreate(), where DaggerApplication performs injection, so both
        // lateinit services are already assigned by then.
        invalidateRetrofitServices()
        super.onCreate()

        MobilePay.getInstance().init("YOUR_MOBILEPAY_MERCHANT_ID", Country.DENMARK)
        FacebookSdk.setAutoLogAppEventsEnabled(true)

        // When the language list loads, the context is wrapped again so the fetched strings take
        // effect. Errors go to an empty handler.
        languageManager.fetchLanguages()
            .subscribe({
                Restring.wrapContext(this)
            }, { })
            .addTo(disposable)

        Restring.init(this)

        ViewPump.init(RewordInterceptor)

        RxPaparazzo.register(this).apply {
            // The authority is the package name with ".fileprovider" appended. It must match the
            // provider declared for the app.
            withFileProviderAuthority("${applicationContext.packageName}.fileprovider")
        }
        Branch.getAutoInstance(this)
        Plot.init(this)

        // Each locale change is written into the application resources' configuration, so later
        // resource lookups use the new locale.
        localeManager.subscribeToLocale { locale ->
            val resources = applicationContext.resources
            val conf = resources.configuration
            conf.setLocale(locale)
            resources.updateConfiguration(conf, resources.displayMetrics)
        }
            .subscribe()
            .addTo(disposable)
    }

    override fun onTerminate() {
        // clear() disposes every subscription but keeps the container usable.
        disposable.clear()
        super.onTerminate()
    }

    /**
     * Builds a new client and a new Retrofit instance and replaces both services. Calling it again
     * picks up whatever endpoint Endpoint returns at that moment.
     */
    internal fun invalidateRetrofitServices() {
        val builder = getRetrofitBuilder(createOkHttpClient(this))
        appService = builder.create(AppService::class.java)
        loginService = builder.create(LoginService::class.java)
    }

    private fun createOkHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connect, read and write each allow 180 seconds before a call fails.
        builder.connectTimeout(180, TimeUnit.SECONDS)
        builder.readTimeout(180, TimeUnit.SECONDS)
        builder.writeTimeout(180, TimeUnit.SECONDS)
        // The header interceptor is added before the logger, so the logged request already carries
        // the added headers.
        builder.addInterceptor(getHeaderInterceptor(context))
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Headers and bodies carry the session token and credentials, so only request lines are logged
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(httpLoggingInterceptor)
        return builder.build()
    }

    private fun getRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Endpoint.getEndpoint(this).baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Config.moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * header() replaces any existing value, so these headers override the ones set on individual
     * calls. The locale and the token are read on every request, so a new login or a language
     * change applies without rebuilding the services.
     */
    private fun getHeaderInterceptor(context: Context): Interceptor {
        return Interceptor { chain ->
            val original: Request = chain.request()
            val requestBuilder = original.newBuilder()
            requestBuilder.header("Content-Type", "application/json")
            requestBuilder.header("Accept", "application/json")
            requestBuilder.header("X-Device-Type", "Android")
            requestBuilder.header("X-App-Version", "6.3")
            requestBuilder.header("X-Accept-Version", "1.1")
            val mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this@MenuPayApp)
            requestBuilder.header(
                "Accept-Language",
                LocaleManager.getCurrentLocale(mSharedPreferences, this@MenuPayApp).language
            )
            val token = PreferenceUtils.getToken(context)
            // With no stored token the request goes out without a Token header.
            if (token != null) {
                requestBuilder.header("Token", token)
            }
            chain.proceed(requestBuilder.build())
        }
    }
}
