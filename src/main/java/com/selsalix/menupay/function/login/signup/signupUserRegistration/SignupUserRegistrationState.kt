/*
 * Holds the user-registration signup form as an immutable state that turns UI and network events
 * into new copies of itself. Each typed or checked field event stores the new value and adds that
 * field to correctedErrors, so the error getters can tell which server-reported errors the user
 * has since edited. A server error response replaces formErrors and empties correctedErrors. Side
 * effects are asked for through the single command field, and clearCommand drops the pending one.
 * Choosing a country needs the country list first: a tap with an empty list asks to fetch it,
 * ReceivedCountries stores it, and the next tap opens the picker.
 */
package com.selsalix.menupay.function.login.signup.signupUserRegistration

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Country
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.LoginResponse
import com.selsalix.menupay.api.model.SignupModel
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

/**
 * Every form value stays private and reaches the outside only through setupModel when the user
 * continues. regCode has no default, so each instance must be built with one. formErrors holds the
 * last server validation errors, or null when there are none.
 */
data class SignupUserRegistrationState(val command: Command? = null,
                                       private val name: String = "",
                                       private val surname: String = "",
                                       private val email: String? = null,
                                       private val confirmEmail: String? = null,
                                       private val phone: String? = null,
                                       private val zip: String? = null,
                                       private val password: String? = null,
                                       private val confirmPassword: String? = null,
                                       val selectedCountry: Country? = null,
                                       private val city: String? = null,
                                       private val terms: Boolean = false,
                                       private val privacy: Boolean = false,
                                       private val emailSubscription: Boolean = false,
                                       private val countries: List<Country> = emptyList(),
                                       private val regCode: String,
                                       private val employeeNumber: String? = null,
                                       private val departmentNumber: String? = null,
                                       private val cprNumber: String? = null,
                                       private val companyName: String? = null,
                                       val isLoading: Boolean = false,
                                       val formErrors: List<ValidationError>? = null,
                                       val correctedErrors: HashSet<ErrorField> = HashSet()
) : State<SignupUserRegistrationState, SignupUserRegistrationState.Event> {

    companion object {
        /**
         * Passes arguments by position, so their order must match the SignupModel constructor. The
         * chosen country is sent only as its countryId, which is null when no country is selected.
         */
        private fun setupModel(state: SignupUserRegistrationState) = SignupModel(
                state.name,
                state.surname,
                state.email,
                state.confirmEmail,
                state.phone,
                state.selectedCountry?.countryId,
                state.city,
                state.zip,
                state.password,
                state.confirmPassword,
                state.terms,
                state.privacy,
                state.emailSubscription,
                state.regCode,
                state.employeeNumber,
                state.departmentNumber,
                state.cprNumber,
                state.companyName)
    }

    // Typed and Checked events carry the new field value, Received events carry network results,
    // and the Tapped objects below are user taps with no data.
    sealed class Event {
        data class TypedName(val newText: String) : Event()
        data class TypedSurname(val newText: String) : Event()
        data class TypedEmail(val newText: String) : Event()
        data class TypedConfirmEmail(val newText: String) : Event()
        data class TypedPhoneNumber(val newText: String) : Event()
        data class TypedZip(val newText: String) : Event()
        data class TypedPassword(val newText: String) : Event()
        data class TypedConfirmPassword(val newText: String) : Event()
        data class ChangedCountry(val newSelection: PickerController.PickerModel) : Event()
        data class TypedCity(val newText: String) : Event()
        data class CheckedTerms(val newSelection: Boolean) : Event()
        data class CheckedPrivacy(val newSelection: Boolean) : Event()
        data class CheckedEmailSubscription(val newSelection: Boolean) : Event()
        data class ReceivedLoginSuccess(val response: LoginResponse) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
        data class ReceivedCountries(val countries: List<Country>) : Event()
        data class TypedEmployeeNumber(val newText: String) : Event()
        data class TypedDepartmentNumber(val newText: String) : Event()
        data class TypedCprNumber(val newText: String) : Event()
        data class TypedCompanyName(val newText: String) : Event()

        /**
         * Taps need no data because reduce takes everything it needs from the current state.
         */
        object TappedCountry : Event()
        object TappedTerms : Event()
        object TappedPrivacy : Event()
        object TappedContinue : Event()
    }

    // Side effects the reducer asks for. Only one can be pending at a time, because a new command
    // overwrites the previous one in the command field.
    sealed class Command {
        object OpenAddCreditCard : Command()
        object OpenTerms : Command()
        object OpenPrivacy : Command()
        object FetchCountries : Command()
        /**
         * Sends the cached list with the current selection, which is null until a country has been
         * matched.
         */
        data class OpenCountries(val countries: List<Country>, val selected: Country?) : Command()
        /**
         * The model is built from the state at the moment of the tap, so later edits do not change
         * it.
         */
        data class SignUp(val model: SignupModel) : Command()
        /**
         * reduce never creates this command.
         */
        data class ShowErrorMessage(val message: String?) : Command()
    }

    // Worked out on each read. After a server error, typing in the email field adds Email to
    // correctedErrors, and the result then depends on how FormVerifier.getError treats corrected
    // fields.
    val emailError get() = FormVerifier.getError(ErrorField.Email, formErrors, correctedErrors)
    val emailRepeatError get() = FormVerifier.getError(ErrorField.RepeatEmail, formErrors, correctedErrors)

    // Returns a new copy for each event and never changes this one. CheckedEmailSubscription is
    // the only field event that marks no error as corrected. ChangedCountry sets selectedCountry
    // to null when no cached country matches the picker id. ReceivedError with a null apiError
    // sets formErrors to null, which removes every field error. Both ReceivedLoginSuccess and
    // ReceivedError set isLoading back to false, ending the loading that TappedContinue started.
    override fun reduce(event: Event) = when (event) {
        is Event.TypedName -> copy(name = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Name))
        is Event.TypedSurname -> copy(surname = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Surname))
        is Event.TypedEmail -> copy(email = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Email))
        is Event.TypedConfirmEmail -> copy(confirmEmail = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.RepeatEmail))
        is Event.TypedPhoneNumber -> copy(phone = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.PhoneNumber))
        is Event.TypedZip -> copy(zip = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.ZipCode))
        is Event.TypedPassword -> copy(password = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.Password))
        is Event.TypedConfirmPassword -> copy(confirmPassword = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.RepeatPassword))
        // the picker reports the country id as text
        is Event.ChangedCountry -> copy(selectedCountry = this.countries.firstOrNull { it.countryId.toString() == event.newSelection.id }, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.CountryId))
        is Event.TypedCity -> copy(city = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.City))
        is Event.CheckedTerms -> copy(terms = event.newSelection, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.AgreeTerms))
        is Event.CheckedPrivacy -> copy(privacy = event.newSelection, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.AgreePrivacy))
        is Event.CheckedEmailSubscription -> copy(emailSubscription = event.newSelection)

        is Event.ReceivedLoginSuccess -> copy(command = Command.OpenAddCreditCard, isLoading = false)
        is Event.TappedTerms -> copy(command = Command.OpenTerms)
        is Event.TappedPrivacy -> copy(command = Command.OpenPrivacy)
        is Event.TappedContinue -> copy(command = Command.SignUp(setupModel(this)), isLoading = true)
        is Event.TappedCountry -> {
            // For example, the first tap with an empty list yields FetchCountries.
            // ReceivedCountries only stores the list and opens nothing. A second tap then yields
            // OpenCountries. If the fetch returns an empty list, every tap keeps asking for a new
            // fetch.
            if (countries.isNotEmpty())
                copy(command = Command.OpenCountries(this.countries, this.selectedCountry))
            else
                copy(command = Command.FetchCountries)
        }
        is Event.ReceivedCountries -> copy(countries = event.countries)
        is Event.ReceivedError -> copy(isLoading = false, formErrors = event.apiError?.formErrors, correctedErrors = HashSet())

        is Event.TypedEmployeeNumber -> copy(employeeNumber = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.EmployeeNumber))
        is Event.TypedDepartmentNumber -> copy(departmentNumber = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.DepartmentNumber))
        is Event.TypedCprNumber -> copy(cprNumber = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.CprNumber))
        is Event.TypedCompanyName -> copy(companyName = event.newText, correctedErrors = this.correctedErrors.addCorrectedError(ErrorField.CompanyName))
    }

    // Returns a copy with no pending command and every other field unchanged.
    override fun clearCommand() = copy(command = null)
}
