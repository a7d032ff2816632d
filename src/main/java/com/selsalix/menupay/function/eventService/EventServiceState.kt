/*
 * Holds the state of an event-booking form and turns UI and network events into new immutable
 * copies of that state. Each event goes through reduce, which copies the state with changed fields
 * and can set a one-shot command such as opening a picker, submitting the form or showing success.
 * clearCommand sets that command back to null. Typing or picking a value adds the matching
 * ErrorField to correctedErrors, while an error response replaces formErrors and empties that set.
 * Picker choices are looked up in the fetched EventServiceData and country list, so they resolve
 * only after those have arrived.
 */
package com.selsalix.menupay.function.eventService

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.Country
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.EventServiceData
import com.selsalix.menupay.api.model.SubmitEventServiceRequest
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.UserDetails
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.TimeUtils
import com.selsalix.menupay.utils.addCorrectedError
import com.selsalix.menupay.utils.extensions.nullIfEmpty
import com.trafi.state.State
import java.util.Calendar
import java.util.HashSet

/**
 * The private fields are read only inside reduce, mostly to build the submit request. selectedTime
 * and selectedDate default to the clock time when the state is constructed, so both start
 * non-null. That matters for the EventDate correction checks in reduce.
 */
data class EventServiceState(
    val command: Command? = null,
    private val restaurantId: Int? = null,
    private val name: String = "",
    private val surname: String = "",
    private val email: String = "",
    private val phone: String = "",
    private val comment: String = "",
    val eventBudget: EventServiceData.Type? = null,
    val eventType: EventServiceData.Type? = null,
    val country: Country? = null,
    private val company: String = "",
    private val numberOfPeople: Int? = null,
    val eventSpaceType: EventServiceData.Type? = null,
    private val countries: List<Country> = emptyList(),
    val selectedTime: Long? = Calendar.getInstance().getTimeInMillis(),
    val selectedDate: Long? = Calendar.getInstance().getTimeInMillis(),
    val data: EventServiceData? = null,
    val city: String = "",
    val userDetails: UserDetails? = null,
    val isLoading: Boolean = false,
    val formErrors: List<ValidationError>? = null,
    val correctedErrors: HashSet<ErrorField> = HashSet()
) : State<EventServiceState, EventServiceState.Event> {

    /**
     * Inputs accepted by reduce. Text events carry the raw typed string, and TypedNumberOfPeople
     * is parsed to a number only inside reduce.
     */
    sealed class Event {
        data class ViewCreated(val restaurantId: Int?) : Event()
        data class TypedName(val name: String) : Event()
        data class TypedSurname(val surname: String) : Event()
        data class TypedEmail(val email: String) : Event()
        data class TypedPhone(val phone: String) : Event()
        data class TypedComment(val comment: String) : Event()
        data class TypedCompany(val company: String) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
        data class FetchedData(val data: EventServiceData) : Event()
        data class FetchedUserDetails(val userDetails: UserDetails) : Event()
        data class TypedCity(val city: String) : Event()
        data class TypedNumberOfPeople(val number: String) : Event()
        /**
         * kind is typed Any? and matched against PickerKind in reduce. Any other value leaves the
         * state unchanged.
         */
        data class PickedItem(val item: PickerController.PickerModel, val kind: Any?) : Event()
        data class SelectedDate(val newDate: Long) : Event()
        data class SelectedTime(val newTime: Long) : Event()
        data class FetchedCountries(val countries: List<Country>) : Event()
        object TappedContinue : Event()
        object TappedTime : Event()
        object TappedDate : Event()
        object TappedType : Event()
        object TappedRooms : Event()
        object TappedBudget : Event()
        object TappedCountry : Event()
        data class ReceivedSuccess(val message: SuccessMessage) : Event()
    }

    /**
     * Tags which picker a PickedItem came from, so reduce knows which field and which source list
     * to search.
     */
    enum class PickerKind {
        SpaceType,
        Budget,
        Type,
        Country
    }

    /**
     * Stored in the command field, where the latest one stays until clearCommand or another event
     * replaces it.
     */
    sealed class Command {
        data class OpenTypePicker(
            val types: List<EventServiceData.Type>,
            val selected: EventServiceData.Type?
        ) : Command()

        data class OpenRoomPicker(
            val types: List<EventServiceData.Type>,
            val selected: EventServiceData.Type?
        ) : Command()

        data class OpenBudgetPicker(
            val types: List<EventServiceData.Type>,
            val selected: EventServiceData.Type?
        ) : Command()

        data class OpenCountryPicker(
            val countries: List<Country>,
            val selected: Country?
        ) : Command()

        data class ShowSuccess(val successMessage: SuccessMessage) : Command()

        /**
         * The previous date is passed along so the picker can open on the current value, which may
         * still be the construction-time default.
         */
        data class OpenDatePicker(val previousDate: Long?) : Command()

        data class OpenTimePicker(val previousTime: Long?) : Command()

        /**
         * Carries a request built from a snapshot of the state at the moment TappedContinue is
         * reduced.
         */
        data class SubmitForm(val body: SubmitEventServiceRequest) : Command()
    }

    override fun reduce(event: Event): EventServiceState {
        // The when covers every Event subclass, so adding an event without a branch fails to
        // compile. On TappedContinue the merged date and time in milliseconds is divided by 1000
        // to get seconds, for example 1700000000000 becomes 1700000000. isLoading is set to true
        // until ReceivedError or ReceivedSuccess sets it back to false. ReceivedError also empties
        // correctedErrors, because the new formErrors describe the latest submission.
        return when (event) {
            is Event.ViewCreated -> copy(restaurantId = event.restaurantId)
            is Event.TypedName -> copy(
                name = event.name,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.Name)
            )

            is Event.TypedSurname -> copy(
                surname = event.surname,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.Surname)
            )

            is Event.TypedEmail -> copy(
                email = event.email,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.Email)
            )

            is Event.TypedPhone -> copy(
                phone = event.phone,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.PhoneNumber)
            )

            is Event.TypedComment -> copy(
                comment = event.comment,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.Comment)
            )

            is Event.TypedCompany -> copy(
                company = event.company,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.Company)
            )

            is Event.TypedCity -> copy(
                city = event.city,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.City)
            )

            is Event.TypedNumberOfPeople -> {
                // toIntOrNull turns "12" into 12, but turns "", "abc" or out-of-range digits into
                // null, so clearing or mistyping the field sets numberOfPeople to null.
                val people = event.number.toIntOrNull();
                copy(
                    numberOfPeople = people,
                    correctedErrors = people?.let {
                        // The field counts as corrected only when the text parsed to a number.
                        // Invalid input keeps the existing correctedErrors unchanged.
                        addCorrectedError(
                            correctedErrors,
                            ErrorField.NumberOfPeople
                        )
                    } ?: correctedErrors
                )
            }

            is Event.PickedItem -> {
                // The choice is resolved by matching the picked item's id against the source list.
                // If the data has not been fetched or no entry matches, the field becomes null
                // instead of keeping its old value.
                when (event.kind) {
                    // Unlike Type and Country, a space-type pick does not add anything to
                    // correctedErrors.
                    PickerKind.SpaceType -> copy(
                        eventSpaceType = data?.eventSpaceTypes?.find { it.id == event.item.id },
                    )

                    // A budget pick also leaves correctedErrors untouched.
                    PickerKind.Budget -> copy(
                        eventBudget = data?.eventBudgets?.find { it.id == event.item.id },
                    )

                    // A type pick marks EventType as corrected even when the lookup returns null.
                    PickerKind.Type -> copy(
                        eventType = data?.eventTypes?.find { it.id == event.item.id },
                        correctedErrors = addCorrectedError(correctedErrors, ErrorField.EventType)
                    )

                    // Searches the list from FetchedCountries, not the fetched EventServiceData.
                    // countryId is turned into a string to compare with the item id, so countryId
                    // 5 matches item id "5".
                    PickerKind.Country -> copy(
                        country = countries.find { it.countryId.toString() == event.item.id },
                        correctedErrors = addCorrectedError(correctedErrors, ErrorField.CountryId)
                    )

                    else -> this
                }
            }

            is Event.SelectedDate -> copy(
                selectedDate = event.newDate,
                correctedErrors = selectedTime?.let {
                    // EventDate is marked corrected only if a time is already set. With the
                    // default non-null time this happens on the first date pick.
                    addCorrectedError(
                        correctedErrors,
                        ErrorField.EventDate
                    )
                } ?: correctedErrors
            )

            is Event.SelectedTime -> copy(
                selectedTime = event.newTime,
                correctedErrors = selectedDate?.let {
                    // This mirrors the date branch: a new time marks EventDate corrected only when
                    // a date is already present.
                    addCorrectedError(
                        correctedErrors,
                        ErrorField.EventDate
                    )
                } ?: correctedErrors
            )

            is Event.TappedDate -> copy(command = Command.OpenDatePicker(selectedDate))

            is Event.FetchedUserDetails -> copy(
                userDetails = event.userDetails,
                country = event.userDetails.country
            )

            is Event.TappedTime -> copy(command = Command.OpenTimePicker(selectedTime))

            is Event.TappedCountry -> copy(command = Command.OpenCountryPicker(countries, country))

            is Event.FetchedCountries -> copy(countries = event.countries)

            is Event.TappedType -> copy(
                command = data?.let {
                    // Without fetched data no picker command is created and the current command is
                    // kept as it is.
                    Command.OpenTypePicker(
                        it.eventTypes,
                        eventType
                    )
                } ?: this.command
            )

            is Event.TappedRooms -> copy(
                command = data?.let {
                    // The rooms picker lists the event space types with the current choice
                    // preselected. Without data the command is left unchanged.
                    Command.OpenRoomPicker(
                        it.eventSpaceTypes,
                        eventSpaceType
                    )
                } ?: this.command
            )

            is Event.TappedBudget -> copy(
                command = data?.let {
                    // The same fallback applies here: with no fetched data the existing command is
                    // kept.
                    Command.OpenBudgetPicker(
                        it.eventBudgets,
                        eventBudget
                    )
                } ?: command
            )

            is Event.TappedContinue -> copy(
                command = Command.SubmitForm(
                    SubmitEventServiceRequest(
                        name = name,
                        surname = surname,
                        email = email,
                        phoneNumber = phone,
                        eventDate = TimeUtils.mergeDateAndTimeMillis(
                            selectedDate,
                            selectedTime
                        )?.div(1000L),
                        eventTypeId = eventType?.id,
                        numberOfPeople = numberOfPeople,
                        company = company,
                        countryId = country?.countryId,
                        city = city,
                        eventBudgetId = eventBudget?.id,
                        eventSpaceTypeId = eventSpaceType?.id,
                        comment = comment.nullIfEmpty(),
                        interestedRestaurant = restaurantId
                    )
                ), isLoading = true
            )

            is Event.FetchedData -> copy(data = event.data)
            is Event.ReceivedError -> copy(
                isLoading = false,
                formErrors = event.apiFieldError?.formErrors,
                correctedErrors = HashSet()
            )

            is Event.ReceivedSuccess -> copy(
                command = Command.ShowSuccess(event.message),
                isLoading = false
            )
        }
    }

    /**
     * Resets only the command so the same command is not acted on twice. All form fields, errors
     * and the loading flag are kept.
     */
    override fun clearCommand(): EventServiceState {
        return copy(command = null)
    }
}
