/*
 * Collects a star rating and comment for one transaction and submits them. View callbacks turn
 * user input into events on a state machine. postViewCreated watches the machine's states, toggles
 * loading and runs the command each new state carries: it either sends the rating through
 * AppService or shows a dialog. Submit and skip both lead to ThankYouController, while back or
 * leaving the app returns to MainController on the root router.
 */
package com.selsalix.menupay.function.experience

import android.app.Activity
import android.view.View
import android.widget.Button
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.main.MainController
import com.selsalix.menupay.utils.extensions.clearRouterBackStackWithController
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.replaceTopControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPayEditText
import com.trafi.state.StateMachine
import javax.inject.Inject

class RateExperienceController() : BaseController() {

    @Inject lateinit var appService: AppService
    /**
     * Distinct from the controller's own router: back and app-stop navigation act on this one,
     * while submit and skip use router.
     */
    @Inject lateinit var rootRouter: Router

    override var layoutId = R.layout.controller_rate_experience
    override val lightWindow = true

    // Kept in the controller args so it survives recreation
    private var transactionId: Int by ControllerDelegatedProperty()

    /**
     * The empty primary constructor lets the controller be recreated, and this one stores the id
     * for that case.
     */
    constructor(transactionId: Int) : this() {
        this.transactionId = transactionId
    }

    /**
     * Owned by the controller, not the view, so entered rating and comment outlive a view rebuild
     * while this instance lives.
     */
    private val machine by lazy {
        StateMachine(RateExperienceState())
    }

    override fun onViewCreated(view: View) {
        // Bound to DESTROY_VIEW so the rating stream stops emitting into the machine once the view
        // is gone.
        containerView.findViewById<StarRatingView>(R.id.starRatingView).selectsRating().subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
            machine.transition(RateExperienceState.Event.RatingChanged(it))
        }
        containerView.findViewById<MenuPayEditText>(R.id.rateComment).onTextChanged {
            machine.transition(RateExperienceState.Event.CommentChanged(it))
        }
        containerView.findViewById<Button>(R.id.rateSubmitButton).onClick {
            machine.transition(RateExperienceState.Event.SubmitClicked)
        }
        containerView.findViewById<Button>(R.id.rateSkipButton).onClick {
            // Pushed rather than replaced, so this screen stays beneath the thank-you screen,
            // unlike the submit path.
            router.pushControllerHorizontally(ThankYouController(validRating = false))
        }
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { oldState, newState ->
            if (oldState?.isLoading != newState.isLoading)
                showLoading(newState.isLoading)
            when (newState.command) {
                RateExperienceState.Command.SendExperienceRating -> {
                    // The state's comment goes out as the request's message field; on success the
                    // machine is told, and this screen is replaced.
                    appService.rateExperience(transactionId, RateExperienceRequest(newState.rating, newState.comment))
                        .scheduleAsPostRequest()
                        .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), onSuccess = {
                            machine.transition(RateExperienceState.Event.ExperienceSubmitted)
                            router.replaceTopControllerHorizontally(ThankYouController(validRating = true))
                        })
                }
                RateExperienceState.Command.ShowDialog -> {
                    showErrorDialog(getString(R.string.payment_rate_description))
                }
                // No pending command, so only the loading change above applies.
                null -> {}
            }
        }
    }

    override fun handleBack(): Boolean {
        rootRouter.clearRouterBackStackWithController(MainController())
        // Returning true consumes the press so the default pop does not also run.
        return true
    }

    // Leaving the app abandons the rating and returns to the main screen
    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        // A rotation or other configuration change stops the activity too, but should not abandon
        // the rating.
        if (!activity.isChangingConfigurations)
            rootRouter.replaceTopControllerHorizontally(MainController())
    }
}
