/*
 * Serves as the base for the app's activities. At context attach it applies a stored locale, and
 * it wraps both the context and the AppCompat delegate with Restring so strings resolve through
 * it. When a subclass supplies a root controller, it inflates a base layout and attaches a
 * Conductor router that gets first chance at back presses. While started, it subscribes to the
 * injected LocaleManager and rewrites the resources' locale on each emission; that subscription
 * lives in a CompositeDisposable cleared in onStop, so every onStart subscribes again. Loading
 * callbacks add or remove a centered progress bar over the content view.
 */
package com.selsalix.menupay.function.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.core.content.ContextCompat

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ivianuu.contributer.conductor.HasControllerInjector
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.common.LoadingListener
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.px

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity

import dev.b3nedikt.restring.Restring

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.Locale

import javax.inject.Inject

abstract class BaseActivity: DaggerAppCompatActivity(), LoadingListener, HasControllerInjector {

    private companion object {
        /**
         * Elevation in dp, converted through px, so the overlay draws above sibling views in the
         * content frame.
         */
        const val PROGRESS_OVERLAY_POSITION_Z_DP = 1000
    }

    @Inject
    lateinit var controllerInjector: DispatchingAndroidInjector<Controller>

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var localeManager: LocaleManager

    /**
     * Stays null when rootController is null, which makes onBackPressed fall through to the
     * default behaviour.
     */
    var rootRouter: Router? = null

    /**
     * Cleared rather than disposed in onStop, so it still accepts new subscriptions after a
     * restart.
     */
    val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun controllerInjector(): AndroidInjector<Controller> = controllerInjector

    /**
     * Pairs the controller set as router root with the tag given to that transaction; null skips
     * the layout and router setup entirely.
     */
    abstract val rootController: Pair<Controller, String>?
    private val rootView: FrameLayout
        get() = window.decorView.findViewById(android.R.id.content)

    /**
     * Built once and reused, so showLoading and hideLoading add and remove the same instance.
     */
    private val progressOverlay: ProgressBar by lazy {
        ProgressBar(this).apply {
            z = PROGRESS_OVERLAY_POSITION_Z_DP.px
            indeterminateDrawable
                .setColorFilter(ContextCompat.getColor(context,
                    R.color.mpWhite), PorterDuff.Mode.SRC_IN)
        }
    }

    // Wraps the default delegate so inflated views receive Restring-translated strings
    private val appCompatDelegate: AppCompatDelegate by lazy {
        // super.getDelegate() supplies the default delegate to wrap; calling getDelegate() here
        // would return this same lazy value and recurse.
        ViewPumpAppCompatDelegate(super.getDelegate(), this) { baseContext: Context ->
            Restring.wrapContext(baseContext)
        }
    }

    override fun getDelegate(): AppCompatDelegate = appCompatDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is reset to false both here and in onDestroy.
        PreferenceUtils.setSpoonAnimationShowed(this, false)
        rootController?.let {
            setContentView(R.layout.activity_base)
            // activity_base must already be the content view, because the router is bound to its
            // baseView container.
            rootRouter = Conductor.attachRouter(this, findViewById<ChangeHandlerFrameLayout>(R.id.baseView), savedInstanceState)
                .apply { setRoot(RouterTransaction.with(it.first).tag(it.second)) }
        }
    }

    override fun onBackPressed() {
        // handleBack returns true only when the router consumed the press; with no router (null)
        // or false, the activity's default handling runs.
        if (rootRouter?.handleBack() != true) super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        localeManager
            .subscribeToLocale {
                // A fresh Configuration is filled from the current one, so only the locale differs
                // when it is written back.
                val configuration = Configuration()
                configuration.updateFrom(this.resources.configuration)
                configuration.setLocale(it)
                Locale.setDefault(it)

                this.resources?.updateConfiguration(configuration, this.resources?.displayMetrics)
            }
            .subscribe()
            .addTo(disposable)
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContext(newBase))
    }

    /**
     * On API 24 and above it builds a new configuration context whose single-entry LocaleList also
     * becomes the process default; older versions mutate the base resources' configuration in
     * place.
     */
    private fun wrapContext(baseContext: Context): ContextWrapper {
        var context: Context = baseContext
        val resources = context.resources
        val configuration = resources.configuration

        val currentLocale = LocaleManager.getCurrentLocale(
            PreferenceManager.getDefaultSharedPreferences(context), context
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(currentLocale)

            val localeList = LocaleList(currentLocale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)

            context = context.createConfigurationContext(configuration)
        } else {
            configuration.locale = currentLocale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        return ContextWrapper(Restring.wrapContext(context))
    }

    override fun showLoading() = runOnUiThread {
        // indexOfChild returns -1 only when the overlay is absent, so repeated calls never try to
        // add a view that already has a parent.
        if (rootView.indexOfChild(progressOverlay) == -1) {
            rootView.addView(progressOverlay, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER })
        }
    }

    override fun hideLoading() = runOnUiThread {
        // Removing a view that is not a child has no effect, so calling this without a prior
        // showLoading changes nothing.
        rootView.removeView(progressOverlay)
    }

    override fun onDestroy() {
        super.onDestroy()
        PreferenceUtils.setSpoonAnimationShowed(this, false)
    }
}
