/*
 * Drives the profile tab screen: each menu row pushes a destination controller on the root router,
 * and header details fetched from the service are shown through a state machine subscription.
 * Network results and the settings tap enter the machine as events. The subscription set up in
 * postViewCreated fills the name, member id, savings and trial widgets, and it acts on the
 * OpenSettings command. The trial field is filled from header details and read by both the static
 * and the animated trial views. A stored preference flag decides whether the trial header or the
 * regular header is shown, and it is checked again on every attach.
 */
package com.selsalix.menupay.function.profile

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.Trial
import com.selsalix.menupay.function.balance.BalanceController
import com.selsalix.menupay.function.balance.BalanceManager
import com.selsalix.menupay.function.balance.InfoController
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.login.LoginActivity
import com.selsalix.menupay.function.login.contactUs.ContactUsController
import com.selsalix.menupay.function.profile.changePlan.ChangePlanController
import com.selsalix.menupay.function.profile.favorites.FavoritesController
import com.selsalix.menupay.function.profile.myReceipts.MyReceiptsController
import com.selsalix.menupay.function.profile.myTickets.MyTicketsController
import com.selsalix.menupay.function.profile.newsAndPromos.NewsAndPromosController
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController
import com.selsalix.menupay.function.settings.SettingsController
import com.selsalix.menupay.main.TabController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.utils.extensions.runDelayed
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_profile_main.view.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileController : BaseController(), TabController {

    companion object {
        /**
         * Passed as the source tag when pushing ContactUsController from the trial support row.
         */
        val TAG = ProfileController::class.java.simpleName
    }

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var balanceManager: BalanceManager

    @Inject
    lateinit var rootRouter: Router

    /**
     * Starts from a default ProfileMainState and is created on first use; click handlers and
     * network callbacks call transition, and the subscription in postViewCreated reacts to each
     * new state.
     */
    private val machine by lazy { StateMachine<ProfileMainState, ProfileMainState.Event>(ProfileMainState()) }

    /**
     * Stays null until header details arrive, and setTrialData and animateTrialData do nothing
     * while it is null.
     */
    private var trial: Trial? = null

    /**
     * The view is kept while the controller is detached, so widget text such as the trial title
     * carries over between attaches.
     */
    override val initialRetainViewMode: Controller.RetainViewMode =
        Controller.RetainViewMode.RETAIN_DETACH

    override var layoutId: Int = R.layout.controller_profile_main

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.profileMainLogout.onClick {
            logout()
        }

        containerView.profileMainSettingsContainer.onClick {
            // Settings is not pushed here; the machine turns this event into an OpenSettings
            // command carrying the member id, which the subscription then handles.
            machine.transition(ProfileMainState.Event.TappedSettings)
        }

        containerView.profileTrialChangePlanContainer.onClick {
            rootRouter.pushControllerHorizontally(ChangePlanController())
        }

        containerView.profileTrialAddYourCompanyContainer.onClick {
            // Falls back to the add_company_url string when trial is null or has no
            // addCompanyLink.
            trial?.addCompanyLink?.let {
                navigateToWebView(it)
            } ?: navigateToWebView(getString(R.string.add_company_url))
        }

        containerView.profileTrialContactCustomerSupportContainer.onClick {
            rootRouter.pushControllerHorizontally(ContactUsController(TAG))
        }

        containerView.profileTrialFaqContainer.onClick {
            rootRouter.pushControllerHorizontally(InfoController(InfoController.InfoType.FAQ_TRIAL))
        }

        containerView.profileMainPaymentCardsContainer.onClick {
            rootRouter.pushControllerHorizontally(
                PaymentCardsController(),
                PaymentCardsController.TAG
            )
        }

        containerView.profileMainMyTicketsContainer.onClick {
            rootRouter.pushControllerHorizontally(MyTicketsController())
        }

        containerView.profileMainMyReceiptsContainer.onClick {
            rootRouter.pushControllerHorizontally(MyReceiptsController(), MyReceiptsController.TAG)
        }

        containerView.profileMainMyFavouritesContainer.onClick {
            rootRouter.pushControllerHorizontally(FavoritesController())
        }

        containerView.profileMainMyBalanceContainer.onClick {
            rootRouter.pushControllerHorizontally(BalanceController())
        }

        containerView.profileMainNewsNPromosContainer.onClick {
            rootRouter.pushControllerHorizontally(NewsAndPromosController())
        }

        containerView.profileMainChangePlanContainer.onClick {
            rootRouter.pushControllerHorizontally(ChangePlanController())
        }

        // Starts the header request each time the view is created; the result enters the machine
        // as ReceivedHeaderDetails.
        getHeaderInfo()
    }

    /**
     * The subscription is bound until DETACH, so a response arriving after detach is dropped; on
     * error the trace is printed and the header stays as it was.
     */
    private fun getHeaderInfo() {
        appService
            .getProfileMainHeaderDetails()
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DETACH),
                {
                    machine.transition(ProfileMainState.Event.ReceivedHeaderDetails(it))
                },
                { error ->
                    error.printStackTrace()
                }
            )
    }

    /**
     * Sets defaults before any state arrives, with the regular header shown and the trial block
     * hidden; setTrialHeaderVisibility overrides these once details come in.
     */
    override fun postViewCreated(view: View) {
        containerView.profileMainTopProfileLine.visibility = View.VISIBLE
        containerView.profileTrialLayout.visibility = View.GONE

        machine
            .subscribeWithRx(this) { state, newState ->
                newState.details?.let { details ->
                    containerView.profileMainUserName.text = "${details.name} ${details.surname}"
                    containerView.profileMainMemberId.text =
                        resources?.getString(R.string.profile_membership) + " ${details.memberId}"
                    // Refreshed on every state that carries details, so the tab animation reads
                    // the latest trial.
                    trial = details.trial
                    setTrialHeaderVisibility()
                    // The empty title means the static trial data is filled only once; later
                    // refreshes come from animateTrialData when the tab opens.
                    if (containerView.profileTrialTitle.text.isEmpty())
                        setTrialData()
                }

                newState.savings?.let {
                    containerView.profileMainSavings.text =
                        resources?.getString(R.string.profile_savings) + " ${it.amount} ${it.currency.symbol}"
                }

                val command = newState.command
                if (command is ProfileMainState.Command.OpenSettings) {
                    rootRouter.pushControllerHorizontally(
                        SettingsController(command.memberId),
                        SettingsController.TAG
                    )
                }
            }
    }

    private fun logout() {
        // Skips the dialog when the host activity is already finishing.
        if (!baseActivity.isFinishing) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialog)
            builder.setTitle(R.string.profile_logout)
                .setMessage(R.string.profile_logoutAlert_message)
                .setPositiveButton(R.string.common_confirm) { _, _ ->
                    PreferenceUtils.clearToken(builder.context)
                    // Confirming clears the token and PIN, turns fingerprint off and resets both
                    // trial flags before leaving for login.
                    PreferenceUtils.clearUserPinCode(builder.context)
                    PreferenceUtils.setFingerprint(builder.context, false)
                    PreferenceUtils.setTrialEndHidden(builder.context, false)
                    PreferenceUtils.setIsTrial(builder.context, false)
                    // LoginActivity is started first, then the current activity is finished so
                    // Back does not return to the profile.
                    startActivity(Intent(applicationContext, LoginActivity::class.java))
                    activity?.finish()
                }
                .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // The trial flag may have changed while detached, so the header visibility is read again.
        setTrialHeaderVisibility()
    }

    /**
     * Runs the trial animation and requests the selected balance, which enters the machine as
     * ReceivedCurrentBalance.
     */
    override fun onTabOpened() {
        animateTrialData()
        balanceManager.getSelectedBalance()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DETACH),
                {
                    machine.transition(ProfileMainState.Event.ReceivedCurrentBalance(it))
                }
            )
    }

    /**
     * Both views read the same flag, so exactly one of them is visible.
     */
    private fun setTrialHeaderVisibility() {
        containerView.profileMainTopProfileLine.visibility =
            if (PreferenceUtils.getIsTrial(context)) View.GONE else View.VISIBLE
        containerView.profileTrialLayout.visibility =
            if (PreferenceUtils.getIsTrial(context)) View.VISIBLE else View.GONE
    }

    private fun setTrialData() {
        trial?.let {
            // Example: expiry five days ahead gives count 5 and progress 60; an expired trial
            // shows 0, the plural label and an empty wheel.
            val daysLeft = getTrialDaysLeft(it.trialExpire)
            containerView.profileTrialTitle.text = it.title
            containerView.profileTrialCount.text =
                (if (daysLeft < 0) 0 else daysLeft).toString()
            containerView.profileTrialDays.setText(getTrialDaysLeftText(daysLeft))
            // 12 degrees of the wheel per remaining day
            containerView.profileTrialProgress.setProgress(
                if (daysLeft >= 0) daysLeft * 12 else 0)
        }
    }

    private fun animateTrialData() {
        trial?.let {
            containerView.profileTrialTitle?.text = it.title
            val daysLeft = getTrialDaysLeft(it.trialExpire)
            // The counter runs down from 30, matching the full 360 wheel (30 × 12), toward the
            // days left over 2000 ms.
            val animator = ValueAnimator.ofInt(30, if (daysLeft >= 0) daysLeft else 0)
            animator.duration = 2000
            animator.addUpdateListener { dayCount ->
                containerView.profileTrialCount?.text = dayCount.animatedValue.toString()
                // The label follows the final daysLeft and not the animated value, so its singular
                // or plural form matches where the count ends.
                containerView.profileTrialDays?.setText(getTrialDaysLeftText(daysLeft))
            }
            // The wheel is set full first, then after 150 ms it animates down to daysLeft × 12
            // over 2250 ms, alongside the counter.
            containerView.profileTrialProgress?.setProgress(360)
            runDelayed(150) {
                animator.start()
                containerView.profileTrialProgress?.setProgressAnimated(
                    if (daysLeft < 0) 0 else (daysLeft * 12),
                    2250
                )
            }
        }
    }

    // trialExpire is a Unix timestamp in seconds
    private fun getTrialDaysLeft(trialExpire: Long): Int {
        // Converts the current time to seconds so it matches trialExpire.
        val toUnix = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Truncates toward zero: 172800 s left gives 2, 1.9 days gives 1, and being half a day
        // past expiry gives 0, not -1.
        return TimeUnit.SECONDS.toDays(trialExpire - toUnix).toInt()
    }

    @StringRes
    fun getTrialDaysLeftText(daysLeft: Int): Int {
        // Singular only for exactly 1; 0 and negative values use the plural.
        return if (daysLeft == 1) R.string.date_day else R.string.date_days
    }
}
