/*
 * Reducer state for the plan-change screen. Each Event given to reduce yields a modified copy, and
 * work for the screen to carry out is put in command. Issuing FetchActivePlan or ChangePlan sets
 * isLoading. A received plan, a change result or an error clears it. clearCommand returns a copy
 * with command set to null.
 */
package com.selsalix.menupay.function.profile.changePlan

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ChangePlanResponse
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.Plan
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.addCorrectedError
import com.selsalix.menupay.views.VerifiableInput
import com.trafi.state.State

data class ChangePlanState(
    val command: Command? = null,
    val activePlan: Plan? = null,
    val isLoading: Boolean = false,
    private val code: String = "",
    val formErrors: List<ValidationError>? = null,
    val correctedErrors: HashSet<ErrorField> = HashSet()
) : State<ChangePlanState, ChangePlanState.Event> {

	sealed class Event {
		object ViewCreated : Event()

		data class ReceivedPlan(val activePlan: Plan) : Event()

		data class SuccessfulPlanChange(val successMessage: SuccessMessage) : Event()

		data class TrialPlanChangeSuccess(val response: ChangePlanResponse) : Event()

		data class ReceivedError(val apiError: ApiFieldError?) : Event()

		data class TypedCode(val code: String) : Event()

		object TappedChange : Event()

		object TappedChangePlan : Event()

		object ConfirmedChange : Event()
	}

	/**
	 * Built by FormVerifier from the server's formErrors and the correctedErrors set for the
	 * RegCode field only.
	 */
	val error: VerifiableInput.Error
		get() = FormVerifier.getError(ErrorField.RegCode, formErrors, correctedErrors)

	val canGoNext: Boolean
		get() = code.isNotBlank()

	override fun reduce(event: Event): ChangePlanState = when (event) {
		is Event.ViewCreated -> {
			copy(command = Command.FetchActivePlan, isLoading = true)
		}
		is Event.ReceivedPlan -> {
			copy(activePlan = event.activePlan, isLoading = false)
		}
		is Event.SuccessfulPlanChange -> {
			copy(command = Command.ShowChangedPlan(event.successMessage), isLoading = false)
		}
		is Event.TrialPlanChangeSuccess -> {
			copy(command = Command.HandleTrialResponse(event.response), isLoading = false)
		}
		is Event.ReceivedError -> {
			// A null apiError sets formErrors to null. correctedErrors is emptied so earlier
			// corrections are not applied to the new errors.
			copy(
				isLoading = false,
				formErrors = event.apiError?.formErrors,
				correctedErrors = HashSet()
			)
		}
		is Event.TypedCode -> {
			// Each keystroke records RegCode in correctedErrors, which getError receives with
			// formErrors.
			copy(
				code = event.code,
				correctedErrors = correctedErrors.addCorrectedError(ErrorField.RegCode)
			)
		}
		Event.TappedChange -> {
			copy(command = Command.ShowConfirmDialog)
		}
		Event.TappedChangePlan -> {
			// A blank code such as "  " returns an unchanged copy. "AB12" issues
			// ChangePlan("AB12") and starts loading.
			if (canGoNext) {
				copy(command = Command.ChangePlan(code), isLoading = true)
			} else {
				copy()
			}
		}
		// Unlike TappedChangePlan, this issues ChangePlan without checking canGoNext.
		Event.ConfirmedChange -> {
			copy(command = Command.ChangePlan(code), isLoading = true)
		}
	}

	override fun clearCommand(): ChangePlanState {
		return copy(
			command = null
		)
	}


	sealed class Command {
		object FetchActivePlan : Command()

		data class ShowChangedPlan(val successMessage: SuccessMessage) : Command()

		data class HandleTrialResponse(val response: ChangePlanResponse) : Command()

		data class ChangePlan(val code: String) : Command()

		object ShowConfirmDialog : Command()
	}

}
