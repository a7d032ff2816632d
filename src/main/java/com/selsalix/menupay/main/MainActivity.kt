/*
 * Hosts the app's main Conductor router and, while it is created, sends intent extras to the right
 * screen. onCreate runs in a fixed order: the Navigation extra first, then a chain of extras where
 * only the first match opens a screen, then the analytics user property, Firebase token
 * registration, the tour, launch tracking and the trial check. The trial check chains two
 * requests: user details decide whether the trial is over, and profile header data fills the
 * trial-over screen. A router change listener is attached only between onStart and onStop, so
 * BaseController screens hear about finished transitions. Every network subscription is added to
 * the shared disposable container.
 */
package com.selsalix.menupay.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.google.firebase.iid.FirebaseInstanceId
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.RegisterFirebaseToken
import com.selsalix.menupay.common.NotificationDialog
import com.selsalix.menupay.common.NotificationDialogInterface
import com.selsalix.menupay.common.SuccessMessageResources
import com.selsalix.menupay.function.balance.InfoController
import com.selsalix.menupay.function.base.BaseActivity
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.IntermediateAction
import com.selsalix.menupay.function.base.IntermediateController
import com.selsalix.menupay.function.category.CategoryController
import com.selsalix.menupay.function.discover.search.SearchController
import com.selsalix.menupay.function.eventService.EventServiceController
import com.selsalix.menupay.function.login.LoginActivity
import com.selsalix.menupay.function.login.contactUs.ContactUsController
import com.selsalix.menupay.function.profile.ProfileController
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController
import com.selsalix.menupay.function.settings.SettingsController
import com.selsalix.menupay.function.tour.TourController
import com.selsalix.menupay.function.trial.TrialMessageController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.Constants
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.calravik.retail.android.Plot
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * All constructor parameters have defaults, so the class can be built with no arguments, and then
 * its root is CategoryController with that controller's tag.
 */
class MainActivity(override val rootController: Pair<Controller, String> = Pair(CategoryController(), CategoryController.TAG)) : BaseActivity(), NotificationDialogInterface {

    @Inject
    lateinit var analytics: Analytics

    companion object {
        const val NAVIGATION_KEY = "main_activity_navigation"

        /**
         * The enum is stored as a Serializable extra; onCreate reads it back with
         * getSerializableExtra and a safe cast, so a missing or foreign value is ignored.
         */
        fun getInstanceWithNavigation(context: Context, navigation: Navigation): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(NAVIGATION_KEY, navigation)
            }
        }
    }

    enum class Navigation {
        SETTINGS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (intent.getSerializableExtra(NAVIGATION_KEY) as? Navigation)?.let { navigation ->
            when (navigation) {
                Navigation.SETTINGS -> {
                    overridePendingTransition(
                            R.anim.slide_in_settings,
                            R.anim.slide_out_settings
                    )

                    // When the root CategoryController is on top, MainController is pushed first,
                    // so Settings ends up stacked over MainController rather than over the
                    // category screen.
                    if (rootRouter?.backstack?.last()?.controller() is CategoryController) {
                        rootRouter?.pushControllerHorizontally(MainController(), MainController.TAG)
                    }
                    // If the top controller is not a MainController at this point, the cast gives
                    // null and neither the tab change nor the Settings push happens.
                    val c = rootRouter?.backstack?.last()?.controller() as? MainController
                    c?.let {
                        // indexOfFirst gives -1 when no pager entry holds a ProfileController, and
                        // that value goes straight to selectTab.
                        val profileTabNumber =
                                it.initialPagerControllers.indexOfFirst { it.controller is ProfileController }
                        it.selectTab(profileTabNumber)
                        // Only a pop change handler is set, so the horizontal slide is used when
                        // Settings is closed; the push uses the router's default.
                        rootRouter?.pushController(RouterTransaction.with(SettingsController())
                                .popChangeHandler(HorizontalChangeHandler()))
                    }

                }
            }
        }

        // The branches form a priority order: Aqubiz signup, then the Plot restaurant, gift, FAQ,
        // event service and contact us. Only the first matching extra acts, even if several are
        // present.
        intent.extras?.also {
            if (intent.getStringExtra(Constants.OPEN_SIGNUP_AQUBIZ) != null) {
                acubizDialog(intent.getStringExtra(Constants.OPEN_SIGNUP_AQUBIZ)!!)
            } else if (intent.getStringExtra(Constants.OPEN_PLOT_RESTAURANT) != null) {
                try {
                    // An empty restaurant value opens search instead of details. For example, ""
                    // gives SearchController, while a non-empty id opens
                    // RegularRestDetailsController with that id.
                    if (intent.getStringExtra(Constants.OPEN_PLOT_RESTAURANT).isNullOrEmpty())
                        rootRouter?.pushControllerHorizontally(SearchController())
                    else
                        rootRouter?.pushControllerHorizontally(
                                RegularRestDetailsController(
                                        intent.getStringExtra(
                                                Constants.OPEN_PLOT_RESTAURANT
                                        )!!
                                )
                        )
                } catch (ex: Exception) {
                    // Any exception thrown while building or pushing the details screen falls back
                    // to the search screen.
                    rootRouter?.pushControllerHorizontally(SearchController())
                }
            } else if (intent.getBooleanExtra(Constants.OPEN_GIFT, false)) {
                openGift()
            } else if (intent.getBooleanExtra(Constants.OPEN_FAQ, false)) {
                openFAQ()
            } else if (intent.getBooleanExtra(Constants.OPEN_EVENT_SERVICE, false)) {
                openEventService()
            } else if (intent.getBooleanExtra(Constants.OPEN_CONTACT_US, false)) {
                openContactUs()
            }
        }

        // The member id is turned into text through a string template before it is stored as the
        // "user_id" property.
        Plot.setStringSegmentationProperty("user_id", "${PreferenceUtils.getMemberId(baseContext)}")

        //Firebase
        initFirebase()

        // The tour is pushed after any deep-link screen, so on a first launch it sits on top of
        // that screen.
        if (!PreferenceUtils.isTourShowed(this))
            rootRouter?.pushControllerHorizontally(TourController(TourController.ReturnTo.Category))

        // Tracking
        analytics.trackAppLaunch()
        // This check is asynchronous, so a trial-over screen may be pushed on top of whatever is
        // showing when the responses arrive.
        checkTrialStatus()
    }

    private fun openContactUs() {
        rootRouter?.pushControllerHorizontally(ContactUsController(MainController.TAG))
    }

    private fun openEventService() {
        rootRouter?.pushControllerHorizontally(EventServiceController())
    }

    private fun openFAQ() {
        rootRouter?.pushControllerHorizontally(InfoController(InfoController.InfoType.FAQ))
    }

    /**
     * The stored trial flag is passed into the gift-cards action.
     */
    private fun openGift() {
        rootRouter?.pushControllerHorizontally(
                IntermediateController(
                        action = IntermediateAction.GiftCards(
                                PreferenceUtils.getIsTrial(this)
                        )
                )
        )
    }

    override fun onStart() {
        super.onStart()
        // The listener is added here and removed in onStop, so transition callbacks arrive only
        // while the activity is started.
        rootRouter?.addChangeListener(keyboardShowHideListener)
    }

    override fun onStop() {
        super.onStop()
        rootRouter?.removeChangeListener(keyboardShowHideListener)
    }

    private fun acubizDialog(acubizCode: String) {
        NotificationDialog(this).showAcubizLogoutDialog(acubizCode, ::openAqubizSignup)
    }

    /**
     * The stored token is cleared and this activity is finished. LoginActivity then starts in a
     * fresh task with the signup code, and the task flags clear the old back stack.
     */
    private fun openAqubizSignup(acubizCode: String) {
        PreferenceUtils.clearToken(this)
        finish()
        val intent = Intent(applicationContext, LoginActivity::class.java)
        intent.putExtra(Constants.OPEN_SIGNUP_AQUBIZ, acubizCode)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * When the request fails, the error is logged and no token is sent. When it succeeds, a
     * non-null token goes to registerFirebaseToken.
     */
    private fun initFirebase() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e("firebase", "getInstanceId failure", task.exception)
                return@addOnCompleteListener
            }
            // Get new Instance ID token
            task.result?.token?.also(::registerFirebaseToken)
        }
    }

    override fun onUpdateButtonClicked(dialog: NotificationDialog) {
        val appPackageName = packageName
        // Builds a market URI from this app's package name so the store page for this app opens.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    }

    override fun onCloseButtonClicked(dialog: NotificationDialog) {
        dialog.dismiss()
    }

    /**
     * Only completed changes matter: when the destination is a BaseController, it is told its
     * transition has finished. Started changes are ignored.
     */
    private val keyboardShowHideListener = object : ControllerChangeHandler.ControllerChangeListener {
        override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
            (to as? BaseController)?.onTransitionFinished()
        }

        override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {

        }
    }

    /**
     * Both the success and error callbacks are empty, so the outcome of the registration has no
     * effect on the screen.
     */
    private fun registerFirebaseToken(token: String) {
        appService.registerFirebaseToken(
                RegisterFirebaseToken(token)
        ).scheduleAsPostRequest()
                .subscribe(
                        {

                        },
                        {

                        }
                ).addTo(disposable)
    }

    /**
     * The expiry is compared in seconds, so trialExpireDate is taken as epoch seconds. For
     * example, if the clock reads 1,000,000 ms, time becomes 1,000 s, and an expiry of 999 leads
     * to the trial-ended screen while 1,000 does not. A missing expiry for a trial user is also
     * treated as ended. The check runs only when isTrialUser is exactly true, so null skips it.
     */
    private fun checkTrialStatus() {
        appService.getUserDetails().scheduleAsGetRequest()
                .subscribe(
                        { userDetails ->
                            if (userDetails.isTrialUser == true) {
                                val time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                                userDetails.trialExpireDate?.also {
                                    if (time > it) {
                                        navigateToTrialEnded()
                                    }
                                } ?: run {
                                    navigateToTrialEnded()
                                }
                            }
                        },
                        {

                        }).addTo(disposable)
    }

    private fun navigateToTrialEnded() {
        // A stored preference hides this screen. Otherwise the header request supplies the trial
        // data that TrialMessageController shows, and a failed request shows nothing.
        if (!PreferenceUtils.getTrialEndHidden(this)){
            appService.getProfileMainHeaderDetails().scheduleAsGetRequest()
                    .subscribe(
                            { headerDetails ->
                                rootRouter?.pushControllerHorizontally(
                                        TrialMessageController(
                                                type = TrialMessageController.Type.TrialOver,
                                                resources = SuccessMessageResources(
                                                        title = R.string.trial_expired_title,
                                                        message = R.string.trial_expired_description
                                                ),
                                                successIcon = R.drawable.ic_trial_sad,
                                                trialData = headerDetails.trial
                                        )
                                )
                            },
                            {

                            }
                    ).addTo(disposable)
        }
    }

}
