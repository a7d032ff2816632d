/*
 * Provides a base Conductor controller that inflates a layout by id, injects dependencies, styles
 * the status bar and offers shared helpers for loading overlays, dialogs, location permission and
 * in-app browser links. When onRestoreInstanceState has run, it marks the controller as restored,
 * so the later onCreateView skips onInitialCreate. Blocks passed to executeWhenViewIsAvailable are
 * queued until onCreateView runs them once after onViewCreated. The loading flag set by
 * showLoading is read again in onCreateView's counterpart onChangeStarted, so a leaving controller
 * hides an overlay it showed.
 */
package com.selsalix.menupay.function.base

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.archlifecycle.ControllerLifecycleOwner
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.bluelinelabs.conductor.rxlifecycle2.RxController
import com.ivianuu.contributer.conductor.ConductorInjection
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.common.LoadingListener
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.utils.ImageUtils
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.hideKeyboard
import com.selsalix.menupay.utils.extensions.showErrorDialog
import com.selsalix.menupay.utils.extensions.showNotificationDialog
import com.selsalix.menupay.utils.extensions.showWarningDialog
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.clearFindViewByIdCache

/**
 * Controller layout can be instantiated by passing layout id.
 * Controller has common Android objects: View, Activity, Application
 */
abstract class BaseController : RxController(), LifecycleOwner, LayoutContainer {
    /**
     * Layout resource inflated in onCreateView; every subclass supplies it.
     */
    abstract var layoutId: Int

    /**
     * Holds the view only between onCreateView and onDestroyView; containerView throws a
     * NullPointerException outside that window.
     */
    private var _containerView: View? = null

    override val containerView: View
        get() = _containerView!!

    /**
     * Throws ClassCastException if the hosting activity is not a BaseActivity.
     */
    val baseActivity get() = activity as BaseActivity

    /**
     * Runs only when no saved state was restored, after injection and before the layout is
     * inflated.
     */
    open fun onInitialCreate() {}

    open fun onViewCreated(view: View) {}

    open fun onTransitionFinished() {}

    /**
     * Called from view.post, so it runs on a later pass of the main looper than onViewCreated.
     */
    open fun postViewCreated(view: View) {
    }

    /**
     * Reapplied on every onCreateView, so it overrides retainViewMode each time a view is built.
     */
    open val initialRetainViewMode: Controller.RetainViewMode
        get() = Controller.RetainViewMode.RELEASE_DETACH

    /**
     * True gives a white status bar with dark icons on API 23+, false gives the appBg colour.
     */
    open val lightWindow = false

    /**
     * Records whether this controller last showed the overlay, so onChangeStarted only hides
     * overlays it shows.
     */
    private var currentlyHasLoadingOverlay = false

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Set by onRestoreInstanceState and never reset, so onInitialCreate is skipped for the rest of
     * this instance's life.
     */
    private var isRestoringState: Boolean = false

    var instanceState: Bundle? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection comes first so the @Inject fields are set before onInitialCreate and subclass
        // hooks use them.
        inject()

        if (!isRestoringState) {
            onInitialCreate()
        }

        retainViewMode = initialRetainViewMode

        val view = inflater.inflate(layoutId, container, false)
        _containerView = view
        baseActivity.window.statusBarColor = if (lightWindow) getColor(R.color.mpWhite)
        else getColor(R.color.appBg)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && lightWindow) {
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        onViewCreated(view)
        // Queued blocks run after onViewCreated and are cleared, so a later view does not run them
        // again.
        viewCreatedExecutables.forEach { it(view) }
        viewCreatedExecutables.clear()
        view.post {
            postViewCreated(view)
        }
        return view
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        instanceState = savedInstanceState
        isRestoringState = true
        // Injects here as well, since restored state may be handled before onCreateView has
        // injected.
        inject()
        super.onRestoreInstanceState(savedInstanceState)
    }

    private fun inject() {
        try {
            ConductorInjection.inject(this)
        } catch (e: NullPointerException) {
            // A failed injection is ignored
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        _containerView = null
        // Synthetic views are looked up again in the next view instead of the cached old ones.
        clearFindViewByIdCache()
    }

    /**
     * Uses the view's context while a view exists, else the application context; the !! throws
     * when neither is available.
     */
    val context: Context
        get() = _containerView?.context ?: applicationContext!!

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // Only exit transitions hide the overlay; the keyboard is hidden for both entering and
        // leaving changes.
        if (!changeType.isEnter && currentlyHasLoadingOverlay) {
            showLoading(false)
        }
        view?.apply { hideKeyboard() }
        super.onChangeStarted(changeHandler, changeType)
    }

    /**
     * Maps the controller's Conductor lifecycle onto an androidx Lifecycle for getLifecycle.
     */
    private val lifecycleOwner = ControllerLifecycleOwner(this)

    override fun getLifecycle(): Lifecycle = lifecycleOwner.lifecycle

    fun getString(@StringRes stringId: Int): String {
        return context.resources.getString(stringId)
    }

    fun getDrawable(@DrawableRes drawableId: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableId)
    }

    fun getColor(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    /**
     * The activity must implement LoadingListener, otherwise the cast throws ClassCastException.
     */
    fun showLoading(show: Boolean) {
        currentlyHasLoadingOverlay = show
        if (show) {
            (baseActivity as LoadingListener).showLoading()
        } else {
            (baseActivity as LoadingListener).hideLoading()
        }
    }

    private val viewCreatedExecutables = mutableListOf<(View) -> Unit>()

    /**
     * Runs the block at once if a view exists; otherwise it waits for the next onCreateView.
     */
    fun executeWhenViewIsAvailable(block: (View) -> Unit) {
        val view = this.view
        if (view == null) {
            viewCreatedExecutables += block
        } else {
            block(view)
        }
    }

    fun showErrorDialog(message: String, onDismiss: (() -> Unit)? = null) {
        // Dialogs are skipped while the controller is detached from its window.
        if (!isAttached) {
            return
        }
        activity?.showErrorDialog(message, onDismiss)
    }

    fun showError(exception: Throwable, onDismiss: (() -> Unit)? = null) {
        // The overlay is hidden before the attached check, so it is cleared even when no dialog
        // follows.
        showLoading(false)
        if (!isAttached) {
            return
        }
        // Prefers the msg parsed from an API error body with Config.moshi and falls back to the
        // exception's localized message.
        val message = exception.apiError(Config.moshi)?.msg
                ?: exception.localizedMessage
        showErrorDialog(message, onDismiss)
    }

    fun showNotificationDialog(title: String, message: String, buttonTitle: String, closeable: Boolean) {
        activity?.showNotificationDialog(title, message, buttonTitle, closeable)
    }

    /**
     * Returns Observable.just(true) when already granted; otherwise the returned stream emits only
     * when the system dialog answers. If the activity is finishing, no warning dialog is shown and
     * the stream never emits. A PublishSubject reaches only subscribers present when it emits.
     */
    fun askLocationPermission(): Observable<Boolean> {
        val subject = PublishSubject.create<Boolean>()

        if (!rxPermissions.isGranted(PermissionManager.Permission.LOCATION.permissionId)) {
            if (!baseActivity.isFinishing) {
                val title = context.getString(R.string.location_permissions_title)
                val msg = context.getString(R.string.location_permissions_message)
                val buttonMsg = context.getString(R.string.location_permission_continue)
                context.showWarningDialog(R.drawable.ic_notif, title, msg, buttonMsg) {
                    // The first request is recorded and asked of the system. On later calls, a false rationale after
                    // an earlier request means the system will not show the dialog again, so the
                    // app settings screen is opened instead. That path never emits on the subject.
                    val wasRequestedBefore = permissionManager.wasPermissionRequestedBefore(PermissionManager.Permission.LOCATION)
                    if (!wasRequestedBefore) {
                        permissionManager.setPermissionWasRequestedBefore(PermissionManager.Permission.LOCATION)
                    }
                    if (wasRequestedBefore) {
                        // The rationale check is bound to the controller lifecycle, while the
                        // permission request below stops at DESTROY_VIEW.
                        rxPermissions.shouldShowRequestPermissionRationale(baseActivity, PermissionManager.Permission.LOCATION.permissionId)
                                .subscribeWithComposer(bindToLifecycle()) { shouldRequestAgain ->
                                    if (shouldRequestAgain) {
                                        permissionManager.getSimplePermission(PermissionManager.Permission.LOCATION)
                                                .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                                                    subject.onNext(it.granted)
                                                }
                                    }
                                    else {
                                        // Opens this app's system details screen, where the user
                                        // can grant the permission by hand.
                                        startActivity(Intent().apply {
                                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            data = Uri.fromParts("package", baseActivity.packageName, null)
                                        })
                                    }
                                }
                    }
                    else {
                        permissionManager.getSimplePermission(PermissionManager.Permission.LOCATION)
                                .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                                    subject.onNext(it.granted)
                                }
                    }

                }
            }
        }
        else {
            return Observable.just(true)
        }
        return subject.hide()
    }

    /**
     * The yellow icon is chosen when either the stored trial flag or the isTrial argument is true;
     * the browser opens only after the user confirms.
     */
    fun navigateToWebView(url: String, isTrial: Boolean = false) {
        context.showWarningDialog(
                if (PreferenceUtils.getIsTrial(context) || isTrial) R.drawable.ic_change_plan_yellow else R.drawable.ic_change_plan,
                getString(R.string.webview_notification_title),
                getString(R.string.webview_notification_description),
                getString(R.string.common_confirm), {
            openWebView(url)
        })
    }

    private fun openWebView(url: String) {
        // Both branches build the same toolbar; Context.getColor needs API 23, so older devices
        // use the resources call.
        val customTabsIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CustomTabsIntent.Builder()
                    .setToolbarColor(context.getColor(R.color.black))
                    .setCloseButtonIcon(ImageUtils.getBitmapFromDrawable(R.drawable.ic_arrow_left, context))
                    .build()
        } else {
            CustomTabsIntent.Builder()
                    .setToolbarColor(context.resources.getColor(R.color.black))
                    .setCloseButtonIcon(ImageUtils.getBitmapFromDrawable(R.drawable.ic_arrow_left, context))
                    .build()
        }

        val validUrl = if (!url.contains("http"))
            "https://$url"
        else
            url

        // Opens the url in a Custom Tab using the controller's current context.
        customTabsIntent.launchUrl(context, Uri.parse(validUrl))
    }
}
