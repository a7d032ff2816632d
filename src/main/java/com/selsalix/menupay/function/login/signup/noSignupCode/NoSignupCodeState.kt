/*
 * Models a form whose contact fields, chosen type and comment are sent as a RegCodeRequestModel.
 * The state is immutable: reduce returns a new copy for each user or network event. Typing stores
 * a field and marks it corrected. Sending builds the request and sets loading. A received error
 * replaces the field errors and empties the corrected set. Actions for the host travel in command
 * until clearCommand resets it. getError combines formErrors and correctedErrors into what each
 * input shows.
 */
package com.selsalix.menupay.function.login.signup.noSignupCode

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.KeyTitlePair
import com.selsalix.menupay.api.model.RegCodeRequestModel
import com.selsalix.menupay.api.model.RegCodeTypeResponse
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.addCorrectedError
import com.selsalix.menupay.views.VerifiableInput
import com.trafi.state.State

/**
 * Form fields are private, so only reduce, getError and constructModel read them. data class copy
 * passes the same correctedErrors reference to the new state unless a new set is given.
 */
data class NoSignupCodeState(
    val command: Command? = null,
    private val email: String = "",
    private val name: String = "",
    private val surname: String = "",
    private val phone: String = "",
    private val companyName: String = "",
    private val comment: String = "",
    private val types: RegCodeTypeResponse? = null,
    val selectedType: KeyTitlePair? = null,
    val isLoading: Boolean = false,
    private val formErrors: List<ValidationError?>? = null,
    private val correctedErrors: HashSet<ErrorField> = HashSet()
) : State<NoSignupCodeState, NoSignupCodeState.Event> {

    sealed class Event {
        object TappedSend : Event()
        data class TypedName(val name: String) : Event()
        data class TypedSurname(val surname: String) : Event()
        data class TypedEmail(val email: String) : Event()
        data class TypedPhone(val phone: String) : Event()
        data class TypedCompanyName(val companyName: String) : Event()
        data class TypedComment(val comment: String) : Event()
        data class TappedHelpNumber(val number: String) : Event()
        data class TappedHelpEmail(val email: String) : Event()
        object TappedType : Event()
        data class SelectedType(val newType: PickerController.PickerModel) : Event()
        data class ReceivedTypes(val types: RegCodeTypeResponse) : Event()
        data class ReceivedSuccess(val response: SuccessMessage) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
    }

    sealed class Command {
        data class ShowErrorMessage(val message: String?) : Command()
        data class SendRequest(val codeRequestModel: RegCodeRequestModel) : Command()
        data class CallNumber(val number : String) : Command()
        data class OpenEmail(val email : String) : Command()
        data class OpenTypes(val types : RegCodeTypeResponse, val currentType : KeyTitlePair?) : Command()
        data class ShowSuccess(val response: SuccessMessage) : Command()
    }


    /**
     * Takes the first validation error whose field matches. A found message becomes CorrectedError
     * if the user has edited that field since the errors arrived, else NonCorrectedError. A null
     * formErrors list, no match or a null message all give NoError.
     */
    fun getError(field: ErrorField): VerifiableInput.Error {
        val error = this.formErrors?.find { it?.field == field }?.message
        return if (error != null) {
            return if (this.correctedErrors.contains(field)) {
                VerifiableInput.Error.CorrectedError(error)
            } else {
                VerifiableInput.Error.NonCorrectedError(error)
            }
        } else {
            VerifiableInput.Error.NoError
        }
    }

    override fun reduce(event: Event): NoSignupCodeState {
        return when(event) {
            is Event.TappedSend -> {
                val model = constructModel()
                // The SendRequest command stays in state until clearCommand. isLoading stays true
                // until ReceivedSuccess or ReceivedError sets it back to false.
                this.copy(command = Command.SendRequest(model), isLoading = true)
            }
            is Event.TypedName -> {
                // Every Typed event follows this pattern: it stores the text and passes the field
                // to addCorrectedError. getError then reports any existing error on that field as
                // corrected.
                this.copy(name = event.name, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Name))
            }
            is Event.TypedSurname -> {
                this.copy(surname = event.surname, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Surname))
            }
            is Event.TypedEmail -> {
                this.copy(email = event.email, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Email))
            }
            is Event.TypedPhone -> {
                this.copy(phone = event.phone, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.PhoneNumber))
            }
            is Event.TypedCompanyName -> {
                this.copy(companyName = event.companyName, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.CompanyName))
            }
            is Event.TypedComment -> {
                this.copy(comment = event.comment, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Comment))
            }

            is Event.ReceivedSuccess -> this.copy(
                command = Command.ShowSuccess(event.response),
                isLoading = false
            )

            is Event.ReceivedError -> {
                // A null apiError sets formErrors to null, so every field then shows NoError. The
                // corrected set is replaced by an empty one, so the new errors start as
                // uncorrected. command is not changed here.
                this.copy(
                    formErrors = event.apiError?.formErrors,
                    isLoading = false,
                    correctedErrors = HashSet()
                )
            }

            is Event.TappedHelpNumber -> {
                this.copy(command = Command.CallNumber(event.number))
            }

            is Event.TappedHelpEmail -> {
                this.copy(command = Command.OpenEmail(event.email))
            }

            is Event.TappedType -> {
                val currentTypes = this.types
                // Until ReceivedTypes has stored a list, tapping the type does nothing. copy()
                // returns an equal state with no command.
                if (currentTypes != null) {
                    this.copy(command = Command.OpenTypes(currentTypes, this.selectedType))
                } else {
                    this.copy()
                }
            }
            is Event.SelectedType -> {
                // Matches the picker model's id against each type's key. With no match, or with
                // types not yet received, selectedType becomes null. The Type field is still
                // marked corrected in both cases.
                val editedType = this.types?.types?.find { it.key == event.newType.id }
                this.copy(
                    selectedType = editedType,
                    correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Type)
                )
            }
            is Event.ReceivedTypes -> {
                this.copy(types = event.types)
            }
        }
    }

    /**
     * Arguments are positional, so their order follows the model's constructor. A null
     * selectedType sends a null key. Empty strings are sent for untouched fields.
     */
    private fun constructModel(): RegCodeRequestModel {
        return RegCodeRequestModel(
            this.name,
            this.surname,
            this.email,
            this.phone,
            this.companyName,
            this.selectedType?.key,
            this.comment
        )
    }

    /**
     * Clears only command, keeping all form data, so an action already handled is not seen again
     * in later states.
     */
    override fun clearCommand(): NoSignupCodeState {
        return this.copy(command = null)
    }
}
