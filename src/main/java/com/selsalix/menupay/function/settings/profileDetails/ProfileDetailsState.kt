/*
 * Holds the profile-editing form as an immutable state. Each user action or API response arrives
 * as an Event, and reduce returns a modified copy, sometimes with a Command for outside code to
 * carry out: fetching or saving details, fetching or opening countries, or showing an email
 * message. Received details fill the form fields. Typed text updates one field and records its
 * error as corrected. Saving packs the current fields back into a UserDetails. A command stays in
 * every later copy until clearCommand is called.
 */
package com.selsalix.menupay.function.settings.profileDetails

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Country
import com.selsalix.menupay.api.model.EmailPreferences
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.UserDetails
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

/**
 * countries is a private cache filled only by ReceivedCountries. errors holds the form errors from
 * the last ReceivedError. correctedErrors collects the fields the user has typed into since then.
 */
data class ProfileDetailsState(
  val command: Command? = null,
  val userDetails: UserDetails? = null,
  val name: String = "",
  val surname: String = "",
  val email: String = "",
  val emailBusinessReceipts: Boolean = false,
  val emailPrivateReceipts: Boolean = false,
  val additionalEmail: String? = "",
  val additionalEmailBusinessReceipts: Boolean = false,
  val additionalEmailPrivateReceipts: Boolean = false,
  val phone: String = "",
  val city: String = "",
  private val countries: List<Country> = emptyList(),
  val zip: String = "",
  val country: Country? = null,
  val departmentNumber: String? = null,
  val companyName: String? = null,
  val cprNumber: String? = null,
  val employeeNumber: String? = null,
  private val isTrialUser: Boolean = false,
  val errors: List<ValidationError>? = null,
  val correctedErrors: HashSet<ErrorField> = hashSetOf(),
  val isLoading: Boolean = false,
  ) : State<ProfileDetailsState, ProfileDetailsState.Event> {

  /**
   * Commands describe side effects for outside code to perform. The reducer only sets them and
   * never performs them.
   */
  sealed class Command {
    object FetchUserDetails : Command()
    data class SaveUserDetails(val newDetails: UserDetails) : Command()
    object FetchCountries : Command()
    object ShowEmailMessage : Command()
    /**
     * Carries both the cached list and the current selection, which may be null, so the picker can
     * open with that entry marked.
     */
    data class OpenCountries(val countries: List<Country>, val selected: Country?) : Command()
  }

  sealed class Event {
    object TappedSave : Event()
    object ViewCreated : Event()
    data class ReceivedUserDetails(val details: UserDetails) : Event()
    data class ReceivedError(val error: ApiFieldError?) : Event()

    data class TypedName(val text: String) : Event()
    data class TypedSurname(val text: String) : Event()
    data class TypedEmail(val text: String) : Event()
    object TappedEmail : Event()
    data class TypedPhone(val text: String) : Event()
    data class TypedCity(val text: String) : Event()
    data class TypedZip(val text: String) : Event()
    data class TypedAdditionalEmail(val text: String) : Event()
    data class TypedDepartmentNumber(val text: String) : Event()
    data class TypedCprNumber(val text: String) : Event()
    data class TypedCompanyName(val text: String) : Event()
    data class TypedEmployeeNumber(val text: String) : Event()
    object TappedCountry : Event()
    data class TappedEmailPrivate(val isChecked: Boolean) : Event()
    data class TappedAdditionalEmailPrivate(val isChecked: Boolean) : Event()
    data class TappedEmailBusiness(val isChecked: Boolean) : Event()
    data class TappedAdditionalEmailBusiness(val isChecked: Boolean) : Event()

    data class ChangedCountry(val newSelection: PickerController.PickerModel) : Event()
    data class ReceivedCountries(val countries: List<Country>) : Event()
  }

  /**
   * Only command is reset. All form fields, errors and loading flags carry over unchanged.
   */
  override fun clearCommand(): ProfileDetailsState {
    return copy(command = null)
  }

  /**
   * Every branch returns a copy, and branches that don't set command keep whatever command was
   * already pending.
   */
  override fun reduce(event: Event): ProfileDetailsState = when (event) {
    Event.ViewCreated -> {
      copy(command = Command.FetchUserDetails, isLoading = true)
    }
    Event.TappedSave -> {
      // The UserDetails is built from the field values at the moment of the tap. isLoading stays
      // true until a ReceivedUserDetails or ReceivedError event sets it back to false.
      copy(command = Command.SaveUserDetails(makeEditedUserDetails()), isLoading = true)
    }
    is Event.ReceivedUserDetails -> {
      // Overwrites the editable fields with the received values, discarding unsaved edits.
      // departmentNumber, companyName, cprNumber and employeeNumber are not read from the details,
      // so they keep their current values. The !! on isTrialUser throws a NullPointerException if
      // that value is null.
      copy(
        userDetails = event.details,
        name = event.details.name,
        surname = event.details.surname,
        email = event.details.email,
        emailBusinessReceipts = event.details.emailPreferences.sendBusiness,
        emailPrivateReceipts = event.details.emailPreferences.sendPrivate,
        additionalEmail = event.details.additionalEmail,
        additionalEmailBusinessReceipts = event.details.additionalEmailPreferences.sendBusiness,
        additionalEmailPrivateReceipts = event.details.additionalEmailPreferences.sendPrivate,
        phone = event.details.phoneNumber,
        city = event.details.city,
        zip = event.details.zipCode,
        country = event.details.country,
        isTrialUser = event.details.isTrialUser!!,
        isLoading = false
      )
    }
    is Event.ChangedCountry -> {
      // The picker's string id is compared with each cached country's countryId converted to a
      // string. If nothing matches, including when the cache is empty, country becomes null, and
      // saving then falls back to the default country.
      copy(country = countries.firstOrNull { it.countryId.toString() == event.newSelection.id })
    }
    is Event.ReceivedCountries -> {
      copy(countries = event.countries)
    }
    Event.TappedCountry -> {
      // With an empty cache the first tap only requests a fetch. ReceivedCountries stores the list
      // without issuing a command, so the picker opens on a later tap.
      if (countries.isNotEmpty()) copy(command = Command.OpenCountries(countries, country))
      else copy(command = Command.FetchCountries)
    }
    Event.TappedEmail -> {
      copy(command = Command.ShowEmailMessage)
    }
    is Event.ReceivedError -> {
      // A null error sets errors to null. correctedErrors is emptied so that every newly reported
      // error counts as uncorrected again.
      copy(errors = event.error?.formErrors, correctedErrors = hashSetOf(), isLoading = false)
    }
    is Event.TypedName -> {
      // The result of addCorrectedError replaces the set. The same pattern is repeated for each
      // typed field with its matching ErrorField.
      copy(name = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.Name))
    }
    is Event.TypedSurname -> {
      copy(surname = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.Surname)
      )
    }
    is Event.TypedEmail -> {
      copy(email = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.Email))
    }
    is Event.TypedPhone -> {
      copy(phone = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.PhoneNumber))
    }
    is Event.TypedCity -> {
      copy(city = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.City))
    }
    is Event.TypedZip -> {
      copy(zip = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.ZipCode))
    }
    is Event.TypedAdditionalEmail -> {
      copy(
        additionalEmail = event.text,
        correctedErrors = correctedErrors.addCorrectedError(ErrorField.AdditionalEmail)
      )
    }
    is Event.TappedEmailPrivate -> {
      // Checkbox changes have no ErrorField, so correctedErrors is left untouched here and in the
      // three toggle branches below.
      copy(emailPrivateReceipts = event.isChecked)
    }
    is Event.TappedEmailBusiness -> {
      copy(emailBusinessReceipts = event.isChecked)
    }
    is Event.TappedAdditionalEmailPrivate -> {
      copy(additionalEmailPrivateReceipts = event.isChecked)
    }
    is Event.TappedAdditionalEmailBusiness -> {
      copy(additionalEmailBusinessReceipts = event.isChecked)
    }
    is Event.TypedDepartmentNumber -> {
      copy(
        departmentNumber = event.text,
        correctedErrors = correctedErrors.addCorrectedError(ErrorField.DepartmentNumber)
      )
    }
    is Event.TypedCprNumber -> {
      copy(cprNumber = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.CprNumber))
    }
    is Event.TypedCompanyName -> {
      copy(companyName = event.text, correctedErrors = correctedErrors.addCorrectedError(ErrorField.CompanyName))
    }
    is Event.TypedEmployeeNumber -> {
      copy(
        employeeNumber = event.text,
        correctedErrors = correctedErrors.addCorrectedError(ErrorField.EmployeeNumber)
      )
    }
  }

  //region helpers
  private fun makeEditedUserDetails(): UserDetails {
    // Arguments are positional and must follow the order of UserDetails' parameters. In each
    // EmailPreferences the private flag comes first and the business flag second, matching how
    // ReceivedUserDetails reads sendPrivate and sendBusiness.
    return UserDetails(
      name,
      surname,
      email,
      EmailPreferences(emailPrivateReceipts, emailBusinessReceipts),
      additionalEmail,
      EmailPreferences(additionalEmailPrivateReceipts, additionalEmailBusinessReceipts),
      phone,
      // Denmark is used when no country has been picked
      country ?: Country(208, "Denmark"),
      city,
      zip,
      employeeNumber,
      departmentNumber,
      cprNumber,
      companyName
    )
  }
//endregion
}
