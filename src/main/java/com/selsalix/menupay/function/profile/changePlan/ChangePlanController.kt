/*
 * Runs a plan-change screen where the user enters a code, with a state machine driving both the UI
 * and the network calls. View listeners turn clicks and typing into machine events. The
 * subscription in postViewCreated redraws each new state (loading, field error, plan title) and
 * carries out the command that state holds: fetching the active plan, sending the code, asking for
 * confirmation or navigating. Request results come back as further events. Trial users get their
 * own texts, endpoint and follow-up screens, and the trial flag is read from PreferenceUtils at
 * each decision rather than kept in a field.
 */
package com.selsalix.menupay.function.profile.changePlan

import android.view.View
import android.view.WindowManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.Plan
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.trial.TrialMessageController
import com.selsalix.menupay.function.trial.changeEmail.ChangeEmailController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.replaceTopControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showWarningDialog
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.utils.extensions.onClick
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_change_plan.view.*

class ChangePlanController : BaseController() {

	@Inject lateinit var appService: AppService

	override var layoutId = R.layout.controller_change_plan

	// Built on first access from a default ChangePlanState, so the listeners, the subscription and
	// the request callbacks all drive this one instance.
	val machine: StateMachine<ChangePlanState, ChangePlanState.Event> by lazy {
		StateMachine<ChangePlanState, ChangePlanState.Event>(ChangePlanState())
	}

	override fun onViewCreated(view: View) {
		super.onViewCreated(view)

		// The window resizes rather than pans when the soft keyboard opens.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

		// Only trial users get these texts here; for other users the title and description are
		// filled in later by setPlanTitle on every render.
		if (PreferenceUtils.getIsTrial(context)) {
			containerView.changePlanHeadline.visibility = View.GONE
			containerView.changePlanTitle.setText(R.string.trial_changePlan_title)
			containerView.changePlanDescription.setText(R.string.trial_changePlan_description)
			containerView.changePlanCode.setTitle(R.string.formField_signUp_employerCode_codeField)
			containerView.changePlanCode.setHint(R.string.formField_signUp_employerCode_codePlaceholder)
		}

		containerView.changePlanBack.onClick {
			router.handleBack()
		}

		containerView.changePlanButton.onClick {
			// Trial and regular taps are separate events, and the machine decides which command
			// each one leads to.
			machine.transition(if (PreferenceUtils.getIsTrial(context)) ChangePlanState.Event.TappedChangePlan else ChangePlanState.Event.TappedChange)
		}

		// Each keystroke is sent to the machine, so the state always holds the latest code.
		containerView.changePlanCode.onTextChanged {
			machine.transition(ChangePlanState.Event.TypedCode(it))
		}

	}

	override fun postViewCreated(view: View) {
		// The callback receives the previous and the new state; the rendering below runs for each
		// state.
		machine.subscribeWithRx(this) { state, newState ->
			if (!PreferenceUtils.getIsTrial(context))
				setPlanTitle(newState.activePlan)

			containerView.changePlanButton.showLoading(newState.isLoading)
			containerView.changePlanCode.setError(newState.error)

			// When there is no previous state, only the rendering above runs and no command is
			// carried out.
			if (state != null) {
				when (newState.command) {
					is ChangePlanState.Command.FetchActivePlan -> getPlan()
					is ChangePlanState.Command.ChangePlan -> {
						// The trial flag picks the endpoint, and both requests report back through
						// machine events.
						if (PreferenceUtils.getIsTrial(context))
							changePlanTrial(regCode = newState.command.code)
						else
							updatePlan(regCode = newState.command.code)
					}
					is ChangePlanState.Command.HandleTrialResponse -> {
						val response = newState.command.response

						// Both outcomes replace this controller instead of pushing on top of it,
						// so going back does not return to this screen.
						if (response.shouldShowEmailFields) {
							router.replaceTopControllerHorizontally(ChangeEmailController(
								currentEmail = response.currentUserEmail,
								planId = response.planId,
								isEmailChangeMandatory = response.isEmailChangeMandatory
							))
						} else {
							// The trial flag is cleared only on this branch; the email-change path
							// leaves it set.
							PreferenceUtils.setIsTrial(context, false)
							router.replaceTopControllerHorizontally(TrialMessageController(
								type = TrialMessageController.Type.Profile,
								message = response.success,
								successIcon = R.drawable.ic_trial_success
							))
						}
					}
					is ChangePlanState.Command.ShowChangedPlan -> {
						navigateToSuccessDialog(newState.command.successMessage)
					}
					ChangePlanState.Command.ShowConfirmDialog -> {
						showWarningDialog()
					}
					null -> {}
				}
			}
		}

		// Only regular users ask the machine to fetch the active plan.
		if (!PreferenceUtils.getIsTrial(context)) {
			machine.transition(ChangePlanState.Event.ViewCreated)
		}
	}

	private fun setPlanTitle(activePlan: Plan?) {
		// A null plan still formats the string, with an empty title in place of the plan name.
		containerView.changePlanTitle.text = context.getString(R.string.profile_changePlan_current, activePlan?.title ?: "")
		containerView.changePlanDescription.text = activePlan?.description
	}

	private fun changePlanTrial(regCode: String) {
		// The subscription lasts until the view is destroyed. Failures become an API field error
		// that reaches the code field through state.error, and getPlan and updatePlan follow the
		// same pattern.
		appService.changePlanTrial(code = regCode).scheduleAsPostRequest()
			.subscribeWithComposerError(
				bindUntilEvent(ControllerEvent.DESTROY_VIEW),
				onSuccess = { response ->
					machine.transition(ChangePlanState.Event.TrialPlanChangeSuccess(response))
				},
				onError = {
					machine.transition(ChangePlanState.Event.ReceivedError(it.apiFieldError(moshi = Config.moshi)))
				}
			)
	}

	private fun getPlan() {
		appService.getActivePlan().scheduleAsGetRequest()
			.subscribeWithComposerError(
				bindUntilEvent(ControllerEvent.DESTROY_VIEW),
				onSuccess = {
					machine.transition(ChangePlanState.Event.ReceivedPlan(it))
				},
				onError = {
					machine.transition(ChangePlanState.Event.ReceivedError(it.apiFieldError(moshi = Config.moshi)))
				}
			)
	}

	private fun updatePlan(regCode: String) {
		appService.updatePlan(code = regCode).scheduleAsPostRequest()
			.subscribeWithComposerError(
				bindUntilEvent(ControllerEvent.DESTROY_VIEW),
				onSuccess = {
					machine.transition(ChangePlanState.Event.SuccessfulPlanChange(it.success))
				},
				onError = {
					machine.transition(ChangePlanState.Event.ReceivedError(it.apiFieldError(moshi = Config.moshi)))
				}
			)
	}

	private fun navigateToSuccessDialog(message: SuccessMessage) {
		// The success screen is pushed, so this controller stays underneath it, and this
		// controller is passed as the target of the GoBack action.
		router.pushControllerHorizontally(SuccessController(
			responseMessage = message,
			buttonAction = SuccessController.ButtonAction.GoBack,
			controller = this
		))
	}

	private fun showWarningDialog() {
		baseActivity.showWarningDialog(
			imageRes = if (PreferenceUtils.getIsTrial(context)) R.drawable.ic_change_plan_yellow else R.drawable.ic_change_plan,
			title = getString(R.string.profile_changePlan_confirmTitle),
			message = getString(R.string.profile_changePlan_confirmMessage),
			okButton = getString(R.string.profile_changePlan_change),
			callback = {
				machine.transition(ChangePlanState.Event.ConfirmedChange)
			}
		)
	}

}
