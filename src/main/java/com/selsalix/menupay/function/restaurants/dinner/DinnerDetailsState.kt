/*
 * Holds the state of a dinner ticket screen and changes it only through reduce, which returns a
 * new copy for each event and may attach a one-shot command for the host to run. ViewCreated asks
 * for the details. ReceivedDetails picks the first restaurant, date and time and sets the ticket
 * bounds. The picker events narrow that choice, and TappedBuy and ReceivedConfirmationData lead to
 * payment. A command stays in each later copy until an event replaces it or clearCommand removes
 * it.
 */
package com.selsalix.menupay.function.restaurants.dinner

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.api.model.DiningDaysTicket
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.addCorrectedError
import com.selsalix.menupay.utils.extensions.calculateDistance
import com.trafi.state.State

/**
 * numberOfTickets is meant to stay between minimumTicketAmount and maximumTicketAmount, and each
 * new selection resets all three from the chosen time option. ReceivedError replaces formErrors
 * and empties correctedErrors, and TermsAgreementChanged adds AgreeTerms to correctedErrors.
 */
data class DinnerDetailsState(
        val command: Command? = null,
        val restaurantId: Int,
        val location: LocationState? = null,
        val numberOfTickets: Int = 1,
        val minimumTicketAmount: Int = 1,
        val maximumTicketAmount: Int = 1,
        val isLoading: Boolean = false,
        val isButtonLoading: Boolean = false,
        val details: DiningDaysTicket? = null,
        val agreedToTerms: Boolean = false,
        val selectedRestaurant: ClaimedTicketDetailed.AvailableRestaurantOption? = null,
        val selectedDate: ClaimedTicketDetailed.AvailableDateOption? = null,
        val selectedTime: ClaimedTicketDetailed.AvailableTimeOptions? = null,
        val ticketError: TicketNumberError? = null,
        val formErrors: List<ValidationError>? = null,
        val correctedErrors: HashSet<ErrorField> = hashSetOf()
) : State<DinnerDetailsState, DinnerDetailsState.Event> {

    /**
     * Inputs from the view and from API results, each handled by one branch of reduce.
     */
    sealed class Event {
        object ViewCreated : Event()
        data class ReceivedDetails(val details: DiningDaysTicket) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
        object TappedPhoneNumber : Event()
        object TappedMinusTicket : Event()
        object TappedPlusTicket : Event()
        data class TermsAgreementChanged(val agree: Boolean) : Event()
        data class ChangedRestaurant(val restaurant: PickerController.PickerModel) : Event()
        data class ChangedDate(val date: PickerController.PickerModel) : Event()
        data class ChangedTime(val time: PickerController.PickerModel) : Event()
        object TappedBuy : Event()
        data class FetchedLocationInfo(val locationState: LocationState) : Event()
        object TappedDatePicker : Event()
        object TappedTimePicker : Event()
        object TappedDirections : Event()
        data class ReceivedConfirmationData(val response: PrePayResponse) : Event()
    }

    /**
     * Side effects the host should carry out, such as fetching data, navigation, dialing or
     * showing messages.
     */
    sealed class Command {
        data class FetchRestaurantDetails(val id: Int) : Command()
        data class ShowErrorMessage(val message: String?) : Command()
        data class OpenDirections(val restaurantId: String, val lat: Double, val long: Double) : Command()
        data class DialNumber(val number: String, val restaurantId: Long) : Command()
        data class OpenPayConfirmation(val ticketId: Long, val ticketCount: Int, val agreedToTerms: Boolean) : Command()
        data class NavigateToPayConfirmation(val response: PrePayResponse) : Command()
        data class OpenTimeSelection(val times: List<ClaimedTicketDetailed.AvailableTimeOptions>, val selectedTime: ClaimedTicketDetailed.AvailableTimeOptions?) : Command()
        data class OpenDateSelection(val dates: List<ClaimedTicketDetailed.AvailableDateOption>, val selectedDate: ClaimedTicketDetailed.AvailableDateOption?) : Command()
        object ShowNoTicketsAvailable : Command()
    }

    /**
     * Has no side effects: every branch builds its result from this state and the event.
     */
    override fun reduce(event: Event): DinnerDetailsState = when (event) {
        is Event.ViewCreated -> this.copy(
                command = Command.FetchRestaurantDetails(restaurantId),
                isLoading = true
        )
        is Event.ReceivedDetails -> {
            // Only the first restaurant's first date is checked. A later date or restaurant with
            // times does not count.
            val option = event.details.availableRestaurants.firstOrNull()?.availableDateOptions?.firstOrNull()
            if (option != null && option.availableTimeOptions.isNotEmpty()) {
                // Example: the first time option has minimumToBuy 2 and availableQuantity 6. The
                // count starts at 2, the minimum is 2 and the maximum is 6.
                this.copy(
                        isLoading = false,
                        details = event.details,
                        selectedRestaurant = event.details.availableRestaurants.firstOrNull(),
                        selectedDate = option,
                        selectedTime = event.details.availableRestaurants.firstOrNull()?.availableDateOptions?.firstOrNull()?.availableTimeOptions?.firstOrNull(),
                        numberOfTickets = option.availableTimeOptions.first().minimumToBuy,
                        minimumTicketAmount = option.availableTimeOptions.first().minimumToBuy,
                        maximumTicketAmount = option.availableTimeOptions.first().availableQuantity
                )
            } else {
                // details stay null here, so ChangedRestaurant later finds no match and the
                // selections stay null.
                this.copy(
                        command = Command.ShowNoTicketsAvailable,
                        isLoading = false
                )
            }
        }
        is Event.ReceivedError -> this.copy(
                isLoading = false,
                isButtonLoading = false,
                formErrors = event.apiError?.formErrors,
                correctedErrors = hashSetOf()
        )
        is Event.TappedMinusTicket -> if (numberOfTickets > minimumTicketAmount) {
            // Example: with minimum 2 and count 3, a tap gives 2. A further tap keeps 2 and sets
            // TooLow.
            this.copy(
                    numberOfTickets = this.numberOfTickets - 1,
                    ticketError = null
            )
        } else {
            // The count is left as it is, and only the error is shown.
            this.copy(
                    ticketError = TicketNumberError.TooLow
            )
        }
        is Event.TappedPlusTicket -> if (this.maximumTicketAmount > numberOfTickets) {
            // Example: with maximum 6 and count 5, a tap gives 6 and clears the error. The next
            // tap sets TooHigh.
            this.copy(
                    numberOfTickets = this.numberOfTickets + 1,
                    ticketError = null

            )
        } else {
            this.copy(
                    ticketError = TicketNumberError.TooHigh
            )
        }
        is Event.TermsAgreementChanged -> this.copy(
                agreedToTerms = event.agree,
                correctedErrors = correctedErrors.addCorrectedError(ErrorField.AgreeTerms)
        )
        is Event.ChangedRestaurant -> {
            // Picker ids are Ints and restaurant ids are Longs, so the id is widened before
            // comparing. With no match, the selections become null; then, or with no times on the
            // first day, all three ticket amounts fall back to 1.
            val option = details?.availableRestaurants?.firstOrNull { it.id == event.restaurant.id.toLong() }
            // The matched restaurant's first date becomes the new date, whether or not it has
            // times.
            val date = option?.availableDateOptions?.firstOrNull()
            val time = date?.availableTimeOptions?.firstOrNull()
            // Unlike the date and time branches, this one keeps any earlier ticketError.
            this.copy(
                    numberOfTickets = date?.availableTimeOptions?.firstOrNull()?.minimumToBuy ?: 1,
                    minimumTicketAmount = date?.availableTimeOptions?.firstOrNull()?.minimumToBuy ?: 1,
                    maximumTicketAmount = date?.availableTimeOptions?.firstOrNull()?.availableQuantity
                            ?: 1,
                    selectedRestaurant = option,
                    selectedDate = date,
                    selectedTime = time
            )
        }
        is Event.ChangedDate -> {
            // The picker id is matched against the day value. An unknown id, or a day without
            // times, leaves the state unchanged.
            val date = selectedRestaurant?.availableDateOptions?.firstOrNull { it.day == event.date.id.toLong() }
            val time = date?.availableTimeOptions?.firstOrNull()
            // Checking for times lets first() below run without throwing.
            if (date != null && date.availableTimeOptions.isNotEmpty()) {
                this.copy(
                        numberOfTickets = date.availableTimeOptions.first().minimumToBuy,
                        minimumTicketAmount = date.availableTimeOptions.first().minimumToBuy,
                        maximumTicketAmount = date.availableTimeOptions.first().availableQuantity,
                        selectedDate = date,
                        selectedTime = time,
                        ticketError = null
                )
            } else {
                this.copy()
            }
        }
        is Event.ChangedTime -> {
            // The picker id is compared with the time value of the current date's options.
            val time = selectedDate?.availableTimeOptions?.firstOrNull { it.time == event.time.id.toLong() }
            if (time != null) {
                // Choosing a time resets the count to that time's minimum, so an earlier count is
                // dropped.
                this.copy(
                        numberOfTickets = time.minimumToBuy,
                        minimumTicketAmount = time.minimumToBuy,
                        maximumTicketAmount = time.availableQuantity,
                        selectedTime = time,
                        ticketError = null
                )
            } else {
                this.copy()
            }
        }
        is Event.TappedBuy -> if (canGoNext) {
            // canGoNext has already ensured selectedTime is not null. Setting isButtonLoading
            // makes canGoNext false, so repeated taps do nothing until ReceivedConfirmationData or
            // ReceivedError clears it.
            this.copy(
                    command = Command.OpenPayConfirmation(
                            selectedTime!!.restaurantTicketId,
                            numberOfTickets,
                            agreedToTerms
                    ),
                    isButtonLoading = true
            )
        } else {
            this.copy()
        }
        is Event.FetchedLocationInfo -> {
            this.copy(
                    location = event.locationState
            )
        }
        is Event.TappedDatePicker -> if (selectedRestaurant != null && selectedRestaurant?.availableDateOptions?.size!! > 1) {
            // The picker opens only when the restaurant has at least two dates. With one date the
            // same state is returned.
            this.copy(
                    command = Command.OpenDateSelection(selectedRestaurant?.availableDateOptions!!, selectedDate)
            )
        } else {
            this
        }
        is Event.TappedTimePicker -> if (selectedDate != null && selectedDate?.availableTimeOptions?.size!! > 1) {
            // Like the date picker, the time list opens only when the current date has more than
            // one time.
            this.copy(
                    command = Command.OpenTimeSelection(selectedDate?.availableTimeOptions!!, selectedTime)
            )
        } else {
            this.copy()
        }

        is Event.TappedDirections -> {
            // Both coordinates must be present. The same rule sets hasAddress, so directions are
            // only emitted where hasAddress is true.
            if (selectedRestaurant != null && selectedRestaurant?.contacts?.address?.latitude != null && selectedRestaurant?.contacts?.address?.longitude != null) {
                this.copy(

                        command = Command.OpenDirections(
                                selectedRestaurant!!.id.toString(),
                                selectedRestaurant?.contacts?.address?.latitude!!,
                                selectedRestaurant?.contacts?.address?.longitude!!
                        )
                )
            } else {
                this.copy()
            }
        }
        is Event.TappedPhoneNumber -> {
            // With no restaurant selected, any earlier command is kept unchanged.
            if (selectedRestaurant != null) {
                // Without a phone number the pending command is cleared.
                this.copy(
                        command = selectedRestaurant?.contacts?.phone?.let { phone ->
                            Command.DialNumber(
                                    phone,
                                    selectedRestaurant!!.id
                            )
                        }
                )
            } else {
                this.copy()
            }
        }
        is Event.ReceivedConfirmationData -> {
            // This ends the loading set by TappedBuy.
            this.copy(
                    command = Command.NavigateToPayConfirmation(event.response),
                    isButtonLoading = false
            )
        }
    }

    /**
     * The button is disabled only when the count equals the minimum. After ChangedRestaurant finds
     * no match, all three amounts are 1 and both buttons are disabled.
     */
    fun isMinusButtonEnabled(): Boolean {
        return numberOfTickets != minimumTicketAmount
    }

    /**
     * Compares the count with the maximum in the same way the minus button compares it with the
     * minimum.
     */
    fun isPlusButtonEnabled(): Boolean {
        return numberOfTickets != maximumTicketAmount
    }

    // Distance to the selected restaurant, known only once the user's location is available.
    val distance by lazy {
        // The local copy is type-checked once against GotLocation so that its location can be
        // read. Because the value is lazy, it is computed once per copy, and each copy reflects
        // its own selection.
        val loc = location
        if (selectedRestaurant != null && loc is LocationState.GotLocation) {
            selectedRestaurant!!.contacts!!.address!!.calculateDistance(loc.location)
        } else null
    }

    /**
     * Reports whether map directions can be offered for the selected restaurant.
     */
    val hasAddress: Boolean
        get() = selectedRestaurant?.contacts?.address?.latitude != null && selectedRestaurant?.contacts?.address?.longitude != null

    /**
     * Buying needs a chosen time and no loading of the details or the purchase.
     */
    val canGoNext: Boolean
        get() = selectedTime != null && !isLoading && !isButtonLoading

    /**
     * Removes only the pending command, and all other fields carry over.
     */
    override fun clearCommand(): DinnerDetailsState = this.copy(command = null)

    /**
     * Each error holds a string resource id for its message.
     */
    enum class TicketNumberError(val message: Int) {
        TooHigh(R.string.ticketInner_error_ticketMaximumLimit),
        TooLow(R.string.ticketInner_error_ticketMinimuLimit),
    }
}
