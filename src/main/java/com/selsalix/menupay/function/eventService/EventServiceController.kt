/*
 * Runs an event-booking form by sending every keystroke, tap, picker choice and network result as
 * an event into a StateMachine of EventServiceState, then redrawing the form from each new state.
 * onViewCreated builds the FormVerifier, wires the view listeners and starts three requests:
 * service data, countries and user details. Each request's result or parsed error also enters the
 * machine as an event. postViewCreated subscribes to state changes before sending ViewCreated with
 * restaurantId. The subscriber reapplies field texts and errors on every state, and runs the
 * state's command (open a picker, submit, show success) only once a previous state exists; picker
 * choices return through onItemPicked.
 */
package com.selsalix.menupay.function.eventService

import android.view.View
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.EventServiceData
import com.selsalix.menupay.api.model.SubmitEventServiceRequest
import com.selsalix.menupay.api.model.UserDetails
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.SuccessController
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.extensions.*
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_event_service.view.*
import javax.inject.Inject

/**
 * Implements PickerInterface so each PickerController pushed with target = this can hand the
 * chosen item back through onItemPicked.
 */
class EventServiceController() : BaseController(), PickerController.PickerInterface {

    @Inject
    lateinit var appService: AppService

    /**
     * Initialized among the primary constructor's property initializers, so it already exists when
     * the secondary constructor body writes restaurantId through it.
     */
    private val restaurantIdDelegate = ControllerDelegatedProperty()

    /**
     * Calls this() first so every initializer, including the delegate, runs before the assignment;
     * the no-arg path leaves restaurantId to whatever the delegate already holds.
     */
    constructor(restaurantId: Int?) : this() {
        this.restaurantId = restaurantId
    }

    override var layoutId: Int = R.layout.controller_event_service
    /**
     * RETAIN_DETACH keeps the view when the controller is detached, so the listeners and
     * subscriptions bound to that view outlive a push and pop of the picker screens.
     */
    override val initialRetainViewMode: RetainViewMode
        get() = RetainViewMode.RETAIN_DETACH

    /**
     * Created once per controller instance rather than per view, so form values and the last
     * command survive a new view; it starts from a default EventServiceState().
     */
    private val machine: StateMachine<EventServiceState, EventServiceState.Event> by lazy {
        StateMachine(EventServiceState())
    }

    /**
     * Built in onViewCreated because containerView exists only once the view is created, and each
     * new view needs its own. Date and time both map to
     * EventDate, so one EventDate error marks both fields.
     */
    private lateinit var formVerifier: FormVerifier

    /**
     * Pairs each input view with the API error field it displays; the list order only matters for
     * how FormVerifier walks it.
     */
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                containerView.eventServiceName to ErrorField.Name,
                containerView.eventServiceSurname to ErrorField.Surname,
                containerView.eventServiceEmail to ErrorField.Email,
                containerView.eventServicePhone to ErrorField.PhoneNumber,
                containerView.eventServiceOtherInfo to ErrorField.Comment,
                containerView.eventServiceCompanyName to ErrorField.Company,
                containerView.eventServiceDate to ErrorField.EventDate,
                containerView.eventServiceTime to ErrorField.EventDate,
                containerView.eventServiceType to ErrorField.EventType,
                containerView.eventServiceNumberOfPeople to ErrorField.NumberOfPeople,
                containerView.eventServiceCountry to ErrorField.CountryId,
                containerView.eventServiceCity to ErrorField.City
            )
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        formVerifier = createFormVerifier()

        // Back leaves the form without sending any event, so the machine's state is simply dropped
        // with the controller.
        containerView.eventServiceTitleBack.onClick { router.handleBack() }

        // Each change sends the whole current text. The request body comes from the machine's
        // SubmitForm command, so typed values reach the server only through these events.
        containerView.eventServiceName.onTextChanged {
            machine.transition(EventServiceState.Event.TypedName(it))
        }
        containerView.eventServiceSurname.onTextChanged {
            machine.transition(EventServiceState.Event.TypedSurname(it))
        }
        containerView.eventServiceEmail.onTextChanged {
            machine.transition(EventServiceState.Event.TypedEmail(it))
        }
        containerView.eventServicePhone.onTextChanged {
            machine.transition(EventServiceState.Event.TypedPhone(it))
        }
        containerView.eventServiceOtherInfo.onTextChanged {
            machine.transition(EventServiceState.Event.TypedComment(it))
        }
        containerView.eventServiceCompanyName.onTextChanged {
            machine.transition(EventServiceState.Event.TypedCompany(it))
        }
        containerView.eventServiceCity.onTextChanged {
            machine.transition(EventServiceState.Event.TypedCity(it))
        }
        containerView.eventServiceNumberOfPeople.onTextChanged {
            machine.transition(EventServiceState.Event.TypedNumberOfPeople(it))
        }
        // Continue only signals intent; the machine decides between showing formErrors and issuing
        // SubmitForm.
        containerView.eventServiceContinue.onClick {
            machine.transition(EventServiceState.Event.TappedContinue)
        }
        // Date and time values come only from the picker flow, returning as SelectedDate and
        // SelectedTime events, and are written back by the state subscriber.
        containerView.eventServiceDate.disable()
        containerView.eventServiceDate.onClick {
            machine.transition(EventServiceState.Event.TappedDate)
        }
        containerView.eventServiceTime.disable()
        containerView.eventServiceTime.onClick {
            machine.transition(EventServiceState.Event.TappedTime)
        }
        containerView.eventServiceBudget.onClick {
            machine.transition(EventServiceState.Event.TappedBudget)
        }
        containerView.eventServiceRooms.onClick {
            machine.transition(EventServiceState.Event.TappedRooms)
        }
        containerView.eventServiceType.onClick {
            machine.transition(EventServiceState.Event.TappedType)
        }
        containerView.eventServiceCountry.onClick {
            machine.transition(EventServiceState.Event.TappedCountry)
        }

        // The three requests run independently and may finish in any order; each success is its
        // own event, and any failure becomes ReceivedError.
        getServiceData()
        getCountries()
        getUserData()
    }

    /**
     * Fetches the service data whose imageUrl the subscriber loads; it is disposed when the view
     * is destroyed, so a late reply can't touch a dead view.
     */
    private fun getServiceData() {
        appService.getEventServiceData()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(
                        bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                        {
                            // Stores the whole response in state; the subscriber reacts only when
                            // data differs from the previous state.
                            machine.transition(
                                    EventServiceState.Event.FetchedData(
                                        data = it
                                    )
                            )
                        },
                        {
                            // The throwable is parsed with the shared Moshi instance into an API
                            // field error, so server-side validation messages can reach
                            // formErrors.
                            machine.transition(
                                    EventServiceState.Event.ReceivedError(
                                            apiFieldError = it.apiFieldError(Config.moshi)
                                    )
                            )
                        }
                )
    }

    /**
     * Fetches the signed-in user's details so the contact fields can be prefilled once they
     * arrive.
     */
    private fun getUserData() {
        appService.getUserDetails()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(
                        bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                        {
                            machine.transition(
                                    EventServiceState.Event.FetchedUserDetails(
                                        userDetails = it
                                    )
                            )
                        },
                        {
                            machine.transition(
                                    EventServiceState.Event.ReceivedError(
                                            apiFieldError = it.apiFieldError(Config.moshi)
                                    )
                            )
                        }
                )
    }

    /**
     * Loads the country list the country picker offers; without it, OpenCountryPicker has nothing
     * to show.
     */
    private fun getCountries() {
        appService.getAvailableCountries()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(
                        bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                        {
                            // Only the countries list is kept; other response fields are dropped.
                            machine.transition(
                                    EventServiceState.Event.FetchedCountries(
                                        countries = it.countries
                                    )
                            )
                        },
                        {
                            machine.transition(
                                    EventServiceState.Event.ReceivedError(
                                            apiFieldError = it.apiFieldError(Config.moshi)
                                    )
                            )
                        }
                )
    }

    /**
     * Posts the form; this runs only from a SubmitForm command, never directly from a click.
     */
    private fun submitForm(body: SubmitEventServiceRequest) {
        appService.submitEventService(body)
                .scheduleAsPostRequest()
                .subscribeWithComposerError(
                        bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                        {
                            // The server's success text is handed to the machine, which decides
                            // what to show next.
                            machine.transition(
                                    EventServiceState.Event.ReceivedSuccess(
                                        message = it.success
                                    )
                            )
                        },
                        {
                            machine.transition(
                                    EventServiceState.Event.ReceivedError(
                                            apiFieldError = it.apiFieldError(Config.moshi)
                                    )
                            )
                        }
                )
    }

    /**
     * Relies on formVerifier from onViewCreated already being set, since the first emitted state
     * calls showVerifications.
     */
    override fun postViewCreated(view: View) {
        // before is null on the first delivery to this subscription; after is the new state.
        machine.subscribeWithRx(this) { before, after ->
            containerView.eventServiceContinue.showLoading(after.isLoading)

            // Reloads the header image only when data actually changes; a keystroke emits a new
            // state with the same data and triggers no reload.
            if (before?.data != after.data && after.data != null) {
                containerView.eventServiceTitleImage.simpleLoad(after.data!!.imageUrl)
            }

            // Prefills contact fields once per change of userDetails instead of rewriting them on
            // every emission, which would overwrite what the user is typing.
            if (before?.userDetails != after.userDetails && after.userDetails != null) {
                setUpUserDetails(after.userDetails!!)
            }

            // Skips the command on the first delivery, so a command still held in the retained
            // state, such as OpenDatePicker, isn't rerun when a new view subscribes.
            if (before != null) {
                handleCommand(after.command)
            }

            // Both the current errors and the corrected ones are passed on every emission, so
            // error marks clear as soon as the machine moves a field to correctedErrors.
            formVerifier.showVerifications(after.formErrors, after.correctedErrors)

            // Picker-driven fields are rewritten from state on every emission, with millis
            // formatted as a date and a time.
            containerView.eventServiceDate.setText(after.selectedDate?.let { it.formatMillisToSimpleDate() })
            containerView.eventServiceTime.setText(after.selectedTime?.let { it.formatMillisToSimpleTime() })
            containerView.eventServiceCountry.setText(after.country?.name)
            containerView.eventServiceBudget.setText(after.eventBudget?.title)
            containerView.eventServiceRooms.setText(after.eventSpaceType?.title)
            containerView.eventServiceType.setText(after.eventType?.title)
        }

        // Sent after subscribing so the subscriber sees the state this event produces;
        // restaurantId may be null.
        machine.transition(EventServiceState.Event.ViewCreated(restaurantId))
    }

    private fun setUpUserDetails(userDetails: UserDetails) {
        containerView.eventServiceName.setText(userDetails.name)
        containerView.eventServiceSurname.setText(userDetails.surname)
        containerView.eventServiceEmail.setText(userDetails.email)
        containerView.eventServicePhone.setText(userDetails.phoneNumber)
        containerView.eventServiceCompanyName.setText(userDetails.companyName)
        // Later in the same callback, the subscriber sets this view again from
        // after.country?.name.
        containerView.eventServiceCountry.setText(userDetails.country.name)
        containerView.eventServiceCity.setText(userDetails.city)
    }

    /**
     * Used as an expression; the else branch covers null and any command not listed and does
     * nothing.
     */
    private fun handleCommand(command: EventServiceState.Command?) = when (command) {
        is EventServiceState.Command.OpenDatePicker -> {
            // Opens at the previously chosen date; the picked millis go back to the machine as
            // SelectedDate.
            context.showDatePicker(
                    previousDate = command.previousDate,
                    dateSetListener = {
                        machine.transition(EventServiceState.Event.SelectedDate(newDate = it))
                    }
            )
        }
        is EventServiceState.Command.OpenTimePicker -> {
            // activity!! throws if the controller is not attached to an activity when the command
            // arrives.
            activity!!.showTimePicker(
                    fragmentManager = baseActivity.supportFragmentManager,
                    previousTime = command.previousTime,
                    timeSetListener = {
                        machine.transition(EventServiceState.Event.SelectedTime(newTime = it))
                    }
            )
        }
        is EventServiceState.Command.OpenTypePicker -> {
            // Type, room and budget pickers share showPicker; the PickerKind passed along lets
            // onItemPicked tell the results apart.
            showPicker(
                types = command.types, selected = command.selected,
                kind = EventServiceState.PickerKind.Type, titleRes = R.string.general_type
            )
        }
        is EventServiceState.Command.OpenRoomPicker -> {
            showPicker(
                types = command.types, selected = command.selected,
                kind = EventServiceState.PickerKind.SpaceType,
                titleRes = R.string.formField_event_roomsField
            )
        }
        is EventServiceState.Command.OpenBudgetPicker -> {
            showPicker(
                types = command.types, selected = command.selected,
                kind = EventServiceState.PickerKind.Budget,
                titleRes = R.string.formField_event_budgetField
            )
        }
        is EventServiceState.Command.OpenCountryPicker -> {
            // Countries are mapped with countryId turned into a string id, and the selected
            // country uses the same mapping as the items.
            router.pushControllerHorizontally(
                controller = PickerController(
                    target = this,
                    items = command.countries.map {
                        PickerController.PickerModel(
                            id = it.countryId.toString(),
                            title = it.name
                        )
                    },
                    selected = command.selected?.let {
                        PickerController.PickerModel(
                            id = it.countryId.toString(),
                            title = it.name
                        )
                    },
                    titleRes = R.string.authorization_signUp_countryField,
                    kind = EventServiceState.PickerKind.Country
                )
            )
        }
        is EventServiceState.Command.SubmitForm -> {
            submitForm(command.body)
        }
        is EventServiceState.Command.ShowSuccess -> {
            // Replaces this form on the back stack rather than pushing over it, so its back action
            // doesn't return to the submitted form.
            router.replaceTopControllerHorizontally(
                    SuccessController(
                            controller = this,
                            responseMessage = command.successMessage,
                            buttonAction = SuccessController.ButtonAction.GoBack
                    )
            )
        }
        else -> {
        }
    }

    /**
     * Builds a PickerController from API types, using each type's id and title as given.
     */
    private fun showPicker(
        types: List<EventServiceData.Type>,
        selected: EventServiceData.Type?,
        kind: Any,
        titleRes: Int
    ) {
        router.pushControllerHorizontally(
            controller = PickerController(
                target = this,
                items = types.map {
                    PickerController.PickerModel(
                        id = it.id,
                        title = it.title
                    )
                },
                selected = selected?.let {
                    PickerController.PickerModel(
                        id = it.id,
                        title = it.title
                    )
                },
                titleRes = titleRes,
                kind = kind
            )
        )
    }

    /**
     * kind is passed through untouched; the machine decides which field the picked item fills.
     */
    override fun onItemPicked(item: PickerController.PickerModel, kind: Any?) {
        machine.transition(EventServiceState.Event.PickedItem(item, kind))
    }

    // Stored in the controller's args so it survives recreation
    private var restaurantId: Int? by restaurantIdDelegate
}
