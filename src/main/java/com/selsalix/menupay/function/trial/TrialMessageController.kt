/*
 * Shows a trial-related message screen whose buttons and behaviour depend on the Type passed at
 * construction. The secondary constructor stores the type and optional display data. onViewCreated
 * then sets up the views: first the type-specific parts, then messageResources, then message.
 * Because message is applied last, its title, text and button title win when both sources are set.
 * The continue button calls successContinueAction, which either swaps in a follow-up screen or,
 * for SignUp, first validates the trial registration code through loginService.
 */
package com.selsalix.menupay.function.trial

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.Trial
import com.selsalix.menupay.common.SuccessMessageResources
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.signup.signupCode.SignupCodeController
import com.selsalix.menupay.function.login.signup.signupUserRegistration.SignupUserRegistrationController
import com.selsalix.menupay.function.trial.checkAccess.CheckAccessController
import com.selsalix.menupay.function.trial.checkAccess.TRIAL_REGISTRATION_CODE
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.clickableSpan
import com.selsalix.menupay.utils.extensions.getLinkPosition
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.replaceTopControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import kotlinx.android.synthetic.main.controller_trial_success.view.*

import javax.inject.Inject

class TrialMessageController : BaseController {

    private lateinit var type: Type

    // Backed by the controller's args so the values survive recreation
    private var shouldShowBack: Boolean by ControllerDelegatedProperty()
    private var messageResources: SuccessMessageResources? by ControllerDelegatedProperty()
    private var message: SuccessMessage? by ControllerDelegatedProperty()
    private var successIcon: Int? by ControllerDelegatedProperty()
    private var trialData: Trial? by ControllerDelegatedProperty()
    private var email: String? by ControllerDelegatedProperty()

    override var layoutId: Int = R.layout.controller_trial_success

    @Inject
    lateinit var loginService: LoginService

    constructor()

    /**
     * Defaults show the back button and the trial success icon. With neither resources nor message
     * given, the title, text and button keep whatever the layout provides.
     */
    constructor(
        type: Type,
        resources: SuccessMessageResources? = null,
        message: SuccessMessage? = null,
        shouldShowBack: Boolean = true,
        successIcon: Int? = R.drawable.ic_trial_success,
        trialData: Trial? = null,
        email: String? = null
    ) : this() {
        this.type = type
        this.messageResources = resources
        this.message = message
        this.shouldShowBack = shouldShowBack
        this.successIcon = successIcon
        this.trialData = trialData
        this.email = email
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Only TrialOver reveals the close, add-company, continue-using and checkbox views, and it
        // hides the continue button. Profile clears the trial flag in preferences as soon as the
        // view is created. Other types keep the layout defaults.
        when (type) {
            Type.TrialOver -> {
                containerView.trialSuccessClose.visibility = View.VISIBLE
                containerView.trialSuccessClose.onClick { router.popToRoot() }
                containerView.trialSuccessAddCompany.visibility = View.VISIBLE
                containerView.trialSuccessAddCompany.onClick {
                    // Prefers the link supplied with the trial data and falls back to the bundled
                    // URL string when trialData or its link is null.
                    navigateToWebView(
                        trialData?.addCompanyLink ?: getString(R.string.add_company_url),
                        true
                    )
                }
                containerView.trialSuccessContinueUsing.visibility = View.VISIBLE
                containerView.trialSuccessContinueUsing.onClick { router.popToRoot() }
                // The checkbox value is written to preferences on every toggle, so the choice is
                // stored even if the user leaves by system back instead of a button.
                containerView.trialSuccessCheckbox.onCheckedChange {
                    PreferenceUtils.setTrialEndHidden(
                        context,
                        it
                    )
                }
                containerView.trialSuccessCheckbox.visibility = View.VISIBLE
                containerView.trialSuccessContinue.visibility = View.GONE
            }
            Type.Profile -> PreferenceUtils.setIsTrial(context, false)
            else -> {
            }
        }

        successIcon?.let {
            containerView.trialSuccessIcon.setImageResource(it)
        }
        messageResources?.let {
            containerView.trialSuccessTitle.setText(it.title)
            val message = getString(it.message)
            // A null position means the message has no link and is shown as plain text. Otherwise
            // LinkMovementMethod lets taps reach the span. The tap opens the substring from
            // position.first up to, but not including, position.second; for example, a position of
            // (10, 25) opens characters 10 through 24.
            val position = message.getLinkPosition()
            when (position) {
                null -> containerView.trialSuccessText.text = message
                else -> {
                    containerView.trialSuccessText.movementMethod = LinkMovementMethod()
                    containerView.trialSuccessText.setText(message.clickableSpan {
                        val link =
                            message.subSequence(position.first, position.second).toString()
                        navigateToWebView(link, true)
                    }, TextView.BufferType.SPANNABLE)
                }
            }
            containerView.trialSuccessContinue.setText(it.buttonTitle)
        }
        // Runs after the messageResources block, so a server message replaces any title, text and
        // button title set from resources.
        message?.let {
            containerView.trialSuccessTitle.text = it.title
            containerView.trialSuccessText.text = it.message
            containerView.trialSuccessContinue.setText(it.buttonTitle)
        }
        // The listener is attached for every type, including TrialOver, where the button is hidden
        // and successContinueAction has no branch for that type.
        containerView.trialSuccessContinue.onClick {
            successContinueAction()
        }
        containerView.trialSuccessBack.visibility =
            if (shouldShowBack) View.VISIBLE else View.GONE
        containerView.trialSuccessBack.onClick {
            router.handleBack()
        }
    }

    /**
     * Check and SignUpCode replace this controller, so back from the next screen does not return
     * here. SignUp shows a spinner and sends the code check as a post request. The subscription is
     * bound to DESTROY_VIEW, so neither callback runs after this view is gone. On success the
     * response is handed to the registration screen. On failure the spinner stops and a generic
     * error dialog is shown.
     */
    private fun successContinueAction() {
        when (type) {
            Type.Check -> {
                router.replaceTopControllerHorizontally(
                    CheckAccessController()
                )
            }
            Type.SignUpCode -> {
                router.replaceTopControllerHorizontally(
                    SignupCodeController(
                        email = email
                    )
                )
            }
            Type.SignUp -> {
                containerView.trialSuccessContinue.showLoading(true)
                loginService.checkRegistrationCode(TRIAL_REGISTRATION_CODE)
                    .scheduleAsPostRequest()
                    .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                        router.replaceTopControllerHorizontally(
                            SignupUserRegistrationController(
                                TRIAL_REGISTRATION_CODE,
                                it,
                                email
                            )
                        )
                    }, {
                        containerView.trialSuccessContinue.showLoading(false)
                        showErrorDialog(getString(R.string.common_unkonwnError))
                    })
            }
            // Profile closes only this screen, returning to the previous controller.
            Type.Profile -> router.popCurrentController()
            else -> {
            }
        }
    }

    /**
     * Pops itself and returns true to mark the back press as consumed, so the router does no
     * further back handling.
     */
    override fun handleBack(): Boolean {
        router.popCurrentController()
        return true
    }

    /**
     * Selects both the view setup in onViewCreated and the continue-button target in
     * successContinueAction.
     */
    enum class Type {
        Check,
        SignUp,
        SignUpCode,
        TrialOver,
        Profile
    }
}
