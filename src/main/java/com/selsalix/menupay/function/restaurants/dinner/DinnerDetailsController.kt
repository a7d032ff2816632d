/*
 * Shows a dining-days ticket and drives its purchase through a StateMachine over
 * DinnerDetailsState: view clicks, network replies, picker choices and location fixes all enter
 * the machine as events, and a single subscriber renders each new state and runs the command it
 * carries. onViewCreated wires the views to events, then postViewCreated subscribes, sends
 * ViewCreated and asks for location permission. The subscriber compares the previous and new state
 * so that details, date, time and restaurant sections are redrawn only when their value changes.
 * locationPermissionGranted links getLocation and onAttach, so location updates restart on every
 * attach once permission is known.
 */
package com.selsalix.menupay.function.restaurants.dinner

import android.content.res.ColorStateList
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.bumptech.glide.Glide
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.api.model.DiningDaysTicket
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.PrePayTicket
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentSource
import com.selsalix.menupay.function.picker.PickerController
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.Analytics.RestaurantAction
import com.selsalix.menupay.utils.ComunicationsUtils
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.NavigationUtils
import com.selsalix.menupay.utils.TimeUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.formatDistance
import com.selsalix.menupay.utils.extensions.formatSecondsToDateWithMonth
import com.selsalix.menupay.utils.extensions.formatSecondsToSimpleDate
import com.selsalix.menupay.utils.extensions.formatSecondsToSimpleTime
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_dinner_details.*

class DinnerDetailsController() : BaseController(), PickerController.PickerInterface {

    // Stores the id through the delegated property; it must be set before machine is first read,
    // because the lazy machine reads the id only once.
    constructor(dinningRestaurantId: Int) : this() {
        this.dinningRestaurantId = dinningRestaurantId
    }

    // Injected fields are used by the request, analytics and location methods below, so they must
    // be filled before the view is created.
    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var analytics: Analytics

    // Delegated rather than a plain field; its only reader here is the machine's initial state.
    private var dinningRestaurantId: Int by ControllerDelegatedProperty()

    override var layoutId = R.layout.controller_dinner_details

    override val initialRetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    // Created on first access, from a click handler or the subscription in postViewCreated, and it
    // then keeps that one initial state with the id captured at that moment for the controller's
    // lifetime.
    val machine by lazy {
        StateMachine(
            DinnerDetailsState(
                restaurantId = dinningRestaurantId
            )
        )
    }

    // Built in onViewCreated; the state subscriber in postViewCreated calls it, so onViewCreated
    // has to run first.
    private lateinit var formVerifier: FormVerifier

    // Pairs the terms checkbox with ErrorField.AgreeTerms so that errors under that key are shown
    // on the checkbox.
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                dinnerTermsAndConditionsCheckbox to ErrorField.AgreeTerms
            )
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Rebuilt for each new view, because it holds the checkbox of the view it was created
        // with.
        formVerifier = createFormVerifier()
        dinnerBack.onClick { router.popCurrentController() }

        // Plus and minus only send events; the machine decides whether the count changes, and the
        // subscriber only recolours these buttons.
        dinnerMinusTicket.onClick {
            machine.transition(DinnerDetailsState.Event.TappedMinusTicket)
        }
        dinnerPlusTicket.onClick {
            machine.transition(DinnerDetailsState.Event.TappedPlusTicket)
        }

        dinnerTermsAndConditionsCheckbox.setHtmlText(R.string.ticketInner_agreeWithTerms)

        // The checked flag goes to the machine, which later passes it on in OpenPayConfirmation as
        // agreedToTerms.
        dinnerTermsAndConditionsCheckbox.onCheckedChange {
            machine.transition(DinnerDetailsState.Event.TermsAgreementChanged(it))
        }

        dinnerTermsAndConditionsCheckbox.onTextClick {
            router.pushControllerHorizontally(
                TermsController(TermsController.TermsType.DiningDays)
            )
        }

        dinnerBuyButton.onClick { machine.transition(DinnerDetailsState.Event.TappedBuy) }

        dinnerDirections.onClick {
            machine.transition(DinnerDetailsState.Event.TappedDirections)
        }

        dinnerDatePicker.onClick {
            machine.transition(DinnerDetailsState.Event.TappedDatePicker)
        }

        dinnerTimePicker.onClick {
            machine.transition(DinnerDetailsState.Event.TappedTimePicker)
        }

        dinnerPhone.onClick {
            machine.transition(DinnerDetailsState.Event.TappedPhoneNumber)
        }

        dinnerDatePicker.disable()
        dinnerTimePicker.disable()
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous state, null on the first emission, and the new one; view
        // fields are reached with ?. so an emission with no view present does not throw.
        machine.subscribeWithRx(this) { state, newState ->
            showLoading(newState.isLoading)
            dinnerBuyButton?.showLoading(newState.isButtonLoading)

            dinnerDirections?.isInvisible = !newState.hasAddress
            dinnerRouteImage?.isInvisible = !newState.hasAddress

            // Both error sets are handed over on every emission, so marks appear and clear as the
            // state changes.
            formVerifier.showVerifications(
                newState.formErrors,
                newState.correctedErrors
            )

            // A null distance, for example before any location fix, hides the location icon and
            // clears the text.
            val distance = newState.distance
            dinnerLocationImage?.isVisible = distance != null
            dinnerDistance?.text = distance?.formatDistance()

            // Only the tint reflects enablement; the click listeners stay active either way.
            if (newState.isMinusButtonEnabled()) {
                dinnerMinusTicket?.imageTintList = ColorStateList.valueOf(getColor(R.color.mpWhite))
            } else {
                dinnerMinusTicket?.imageTintList =
                    ColorStateList.valueOf(getColor(R.color.inactiveTextLight))
            }

            if (newState.isPlusButtonEnabled()) {
                dinnerPlusTicket?.imageTintList = ColorStateList.valueOf(getColor(R.color.mpWhite))
            } else {
                dinnerPlusTicket?.imageTintList =
                    ColorStateList.valueOf(getColor(R.color.inactiveTextLight))
            }

            // Redrawn on the first emission and when the count changes, e.g. 2 to 3; any other
            // change leaves the number alone.
            if (state == null || newState.numberOfTickets != state.numberOfTickets) {
                dinnerTicketNumber?.text = newState.numberOfTickets.toString()
            }

            // Compared with != (equals), so an equal details object received again does not
            // rebuild the view or reload the image.
            newState.details?.let { details ->
                if (state?.details != details) {
                    setUpView(details)
                }
            }

            // ticketError.message is a string resource formatted with minimumTicketAmount as its
            // argument.
            if (newState.ticketError != null) {
                dinnerTicketError?.isVisible = true
                dinnerTicketError?.text = resources?.getString(
                    newState.ticketError.message,
                    newState.minimumTicketAmount
                )
            } else {
                dinnerTicketError?.isVisible = false
            }

            // Only a changed, non-null date updates the text; a change to null leaves the last
            // shown date.
            if (state?.selectedDate != newState.selectedDate) {
                newState.selectedDate?.let { date ->
                    dinnerDatePicker.setText(date.day.formatSecondsToSimpleDate())
                }
            }

            // A new time also refreshes the expiry text, date line and tickets-left count through
            // setUpViewByTime.
            if (state?.selectedTime != newState.selectedTime) {
                newState.selectedTime?.let { time ->
                    dinnerTimePicker.setText(time.time.formatSecondsToSimpleTime())
                    setUpViewByTime(time)
                }
            }

            // Needs both a selected restaurant and details, because the options list comes from
            // details; with details still null a restaurant change is skipped.
            if (state?.selectedRestaurant != newState.selectedRestaurant &&
                newState.selectedRestaurant != null && newState.details != null
            ) {
                setUpRestaurant(newState.selectedRestaurant)

                val availableRestaurants = newState.details.availableRestaurants
                // With two or more options, e.g. 2, the arrow shows and a tap opens the picker;
                // with one option or none the arrow hides and an empty handler replaces any
                // listener set by an earlier state.
                if (availableRestaurants.isNullOrEmpty().not() &&
                    newState.details.availableRestaurants?.size!! > 1
                ) {
                    dinnerNameArrow?.isVisible = true
                    // The lambda captures this state's list and selection; it is replaced whenever
                    // the selected restaurant changes, so the picker opens on the current choice.
                    dinnerName?.onClick {
                        openRestaurantList(
                            newState.details.availableRestaurants!!,
                            newState.selectedRestaurant
                        )
                    }
                } else {
                    dinnerNameArrow?.isVisible = false
                    dinnerName?.onClick { }
                }
            }


            // The command carried by each new state is run once per emission; null means nothing
            // to do.
            when (newState?.command) {
                is DinnerDetailsState.Command.FetchRestaurantDetails -> getDetails(
                    newState.command.id
                )
                is DinnerDetailsState.Command.OpenDirections -> {
                    analytics.trackRestaurantEvent(
                        newState.command.restaurantId,
                        RestaurantAction.RESTAURANT_DIRECTION
                    )
                    NavigationUtils.openMapWithLocation(
                        lat = newState.command.lat,
                        long = newState.command.long,
                        context = context
                    )
                }
                is DinnerDetailsState.Command.DialNumber -> {
                    analytics.trackRestaurantEvent(
                        newState.command.restaurantId.toString(),
                        RestaurantAction.RESTAURANT_PHONE
                    )
                    ComunicationsUtils.actionDial(newState.command.number, context)
                }
                is DinnerDetailsState.Command.ShowErrorMessage ->
                    newState.command.message?.let {
                        showErrorDialog(it)
                    }

                is DinnerDetailsState.Command.ShowNoTicketsAvailable ->
                    showErrorDialog(
                        getString(R.string.ticketInner_error_soldOut)
                    ) {
                        // Runs from the dialog's callback and leaves this screen, as no tickets
                        // can be bought.
                        router.handleBack()
                    }

                is DinnerDetailsState.Command.OpenPayConfirmation ->
                    fetchConfirmationData(
                        newState.command.ticketId,
                        newState.command.ticketCount,
                        newState.command.agreedToTerms
                    )
                is DinnerDetailsState.Command.NavigateToPayConfirmation ->
                    router.pushControllerHorizontally(
                        PaymentConfirmController(
                            newState.command.response,
                            PaymentSource.DiningDays
                        ), PaymentConfirmController.TAG
                    )

                is DinnerDetailsState.Command.OpenTimeSelection -> {
                    openTimeSelection(
                        newState.command.times,
                        newState.command.selectedTime
                    )
                }
                is DinnerDetailsState.Command.OpenDateSelection -> {
                    openDateSelection(
                        newState.command.dates,
                        newState.command.selectedDate
                    )
                }
                null -> {
                }
            }


        }

        // Sent only after subscribing, so the subscriber receives the state this event produces.
        machine.transition(DinnerDetailsState.Event.ViewCreated)

        // Runs after the first event, so any location that arrives is applied on top of the
        // machine's initial state.
        getLocation()
    }

    // The reply is dropped once the view is destroyed; failures are parsed into an api field error
    // with Config.moshi and come back as ReceivedError, where the machine can, for example, turn
    // them into form errors.
    private fun fetchConfirmationData(ticketId: Long, ticketCount: Int, agreedToTerms: Boolean) {
            appService.prePayTicket(
                ticketId, PrePayTicket(
                    numberOfTickets = ticketCount,
                    agreeWithTermsAndConditions = agreedToTerms
                )
            )
        .scheduleAsPostRequest().subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
            onSuccess = { machine.transition(DinnerDetailsState.Event.ReceivedConfirmationData(it)) },
            onError = {
                machine.transition(
                    DinnerDetailsState.Event.ReceivedError(
                        it.apiFieldError(Config.moshi)
                    )
                )
            }
        )
    }

    // Same pattern as fetchConfirmationData: success becomes ReceivedDetails, errors become
    // ReceivedError, and both are cut off at DESTROY_VIEW.
    private fun getDetails(id: Int) {
        appService.getDiningDaysTicket(id).scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = { machine.transition(DinnerDetailsState.Event.ReceivedDetails(it)) },
                onError = {
                    machine.transition(
                        DinnerDetailsState.Event.ReceivedError(
                            it.apiFieldError(Config.moshi)
                        )
                    )
                }
            )
    }

    // Reveals the content holder only once details exist; called only from the subscriber when
    // details change.
    private fun setUpView(details: DiningDaysTicket) {
        dinnerConstraintHolder.setVisibility(View.VISIBLE)
        dinnerTitle.text = details.title
        Glide.with(context)
            .load(details.imageUrl)
            .into(dinnerImage)
        // Built from the whole amount, the currency symbol and the localized ticket word, e.g.
        // amount 25 with symbol € gives "25 € / " and that word.
        dinnerPrice.text =
            "${details.pricePerTicket.amountWithoutDecimals} ${details.pricePerTicket.currency.symbol} / ${resources?.getString(
                R.string.my_ticket_details_ticket
            )}"
        // A blank description, including one made only of spaces, hides the whole container;
        // otherwise its HTML markup is rendered.
        if (details.description.isBlank()) {
            dinnerDescriptionContainer.setVisibility(View.GONE)
        } else {
            dinnerDescriptionContainer.setVisibility(View.VISIBLE)
            dinnerDescription.text = Html.fromHtml(details.description)
        }
        dinnerMenu.updateList(
            R.string.ticketInner_showMenu,
            details.menu
        )
        // Tapping the menu toggles its expanded state in place; the machine is not involved.
        dinnerMenu.onClick {
            dinnerMenu.toggleExpand()
        }
    }

    // Items are keyed by the option id as a string; the choice returns through onItemPicked with
    // kind Restaurant.
    private fun openRestaurantList(
        availableRestaurants: List<ClaimedTicketDetailed.AvailableRestaurantOption>,
        selectedRestaurant: ClaimedTicketDetailed.AvailableRestaurantOption
    ) {
        val list = availableRestaurants.map {
            PickerController.PickerModel(it.id.toString(), it.title)
        }

        val model = PickerController.PickerModel(
            selectedRestaurant.id.toString(),
            selectedRestaurant.title
        )

        router.pushControllerHorizontally(
            PickerController(
                target = this,
                items = list,
                selected = model,
                titleRes = R.string.my_ticket_details_restaurant,
                kind = PickerType.Restaurant
            )
        )
    }


    // Keys are the day in seconds as a string and labels are the formatted date; a null selection
    // opens the picker with nothing preselected.
    private fun openDateSelection(
        availableDateOptions: List<ClaimedTicketDetailed.AvailableDateOption>,
        selectedDate: ClaimedTicketDetailed.AvailableDateOption?
    ) {
        val list = availableDateOptions.map {
            PickerController.PickerModel(it.day.toString(), it.day.formatSecondsToSimpleDate())
        }

        val model = if (selectedDate != null) {
            PickerController.PickerModel(
                selectedDate.day.toString(),
                selectedDate.day.formatSecondsToSimpleDate()
            )
        } else null

        router.pushControllerHorizontally(
            PickerController(
                target = this,
                items = list,
                selected = model,
                titleRes = R.string.buy_giftcard_date,
                kind = PickerType.Date
            )
        )
    }

    // Same as openDateSelection but keyed by the time value; the pick returns with kind Time.
    private fun openTimeSelection(
        availableTimeOptions: List<ClaimedTicketDetailed.AvailableTimeOptions>,
        selectedTime: ClaimedTicketDetailed.AvailableTimeOptions?
    ) {
        val list = availableTimeOptions.map {
            PickerController.PickerModel(it.time.toString(), it.time.formatSecondsToSimpleTime())
        }

        // !== null gives the same result as != null here.
        val model = if (selectedTime !== null) {
            PickerController.PickerModel(
                selectedTime.time.toString(),
                selectedTime.time.formatSecondsToSimpleTime()
            )
        } else null

        router.pushControllerHorizontally(
            PickerController(
                target = this,
                items = list,
                selected = model,
                titleRes = R.string.ticketInner_timeTitle,
                kind = PickerType.Time
            )
        )
    }

    private fun setUpViewByTime(details: ClaimedTicketDetailed.AvailableTimeOptions) {
        // validTo is in seconds, so it is multiplied by 1000 to compare with the current time in
        // milliseconds.
        val daysLeft = TimeUtils.daysBetweenTwoMillis(
            Calendar.getInstance().timeInMillis,
            details.validTo * 1000
        )
        // Traced: 0 gives the today text, 1 and 101 take the singular word, and 21 or 5 take the
        // plural.
        dinnerExpireDaysLeft.text = when {
            daysLeft == 0L -> getString(R.string.ticketInner_expires_today)

            // Singular day label for counts ending in 1, except 11, 21, ..., 91
            (daysLeft % 10 == 1L && daysLeft != 11L && daysLeft != 21L &&
                    daysLeft != 31L && daysLeft != 41L && daysLeft != 51L &&
                    daysLeft != 61L && daysLeft != 71L && daysLeft != 81L &&
                    daysLeft != 91L) -> {
                "${resources?.getString(R.string.ticketInner_expiresIn)} $daysLeft ${resources?.getString(
                    R.string.ticketInner_day
                )}"
            }
            else -> "${resources?.getString(R.string.ticketInner_expiresIn)} $daysLeft ${resources?.getString(
                R.string.ticketInner_days
            )}"
        }
        dinnerDate.text = details.time.formatSecondsToDateWithMonth()
        val tickets = details.availableQuantity
        // Counts from 1 to 10 are shown exactly; any other value, such as 11, is shown as "10+".
        dinnerTicketsLeft.text = when {
            tickets == 1 -> "$tickets ${resources?.getString(R.string.ticketInner_numberOfTicketsRemaining)}"
            (2..10).contains(tickets) -> "$tickets ${resources?.getString(R.string.ticketInner_numberOfTicketsRemaining)}"
            else -> "10+ ${resources?.getString(R.string.ticketInner_numberOfTicketsRemaining)}"
        }
    }

    // Fills name, address, price tier, phone and website action for the chosen restaurant; called
    // again on each restaurant change.
    private fun setUpRestaurant(selectedRestaurant: ClaimedTicketDetailed.AvailableRestaurantOption) {
        // Lights tiers up to the range: low lights one label, medium two and high all three; the
        // others stay inactive.
        fun applyPriceRange(priceRange: PriceRange) {
            val textLight = ContextCompat.getColor(context, R.color.textLight)
            val textInactive = ContextCompat.getColor(context, R.color.inactiveText)
            when (priceRange) {
                PriceRange.low -> {
                    dinnerLowPrice.setTextColor(textLight)
                    dinnerMidPrice.setTextColor(textInactive)
                    dinnerHighPrice.setTextColor(textInactive)
                }
                PriceRange.medium -> {
                    dinnerLowPrice.setTextColor(textLight)
                    dinnerMidPrice.setTextColor(textLight)
                    dinnerHighPrice.setTextColor(textInactive)
                }
                PriceRange.high -> {
                    dinnerLowPrice.setTextColor(textLight)
                    dinnerMidPrice.setTextColor(textLight)
                    dinnerHighPrice.setTextColor(textLight)
                }
            }
        }

        dinnerName.text = selectedRestaurant.title
        dinnerAddress.text = selectedRestaurant.contacts.address.fullAddress
        applyPriceRange(selectedRestaurant.priceRange)

        dinnerPhone.text = selectedRestaurant.contacts.phone

        // The listener is only set when a URL exists. A null URL replaces the click listener
        // with an empty one.
        selectedRestaurant.contacts.websiteUrl?.let { url ->
            dinnerWebSite.onClick {
                analytics.trackRestaurantEvent(
                    selectedRestaurant.id.toString(),
                    RestaurantAction.RESTAURANT_WEBSITE
                )
                navigateToWebView(url)
            }
        } ?: dinnerWebSite.onClick { }
    }

    // Location observation ends at DETACH, so each attach restarts it, but only after permission
    // was granted.
    override fun onAttach(view: View) {
        super.onAttach(view)
        if (locationPermissionGranted) observeLocationChanges()
    }

    // Set only by getLocation on a granted permission and never cleared here.
    private var locationPermissionGranted = false

    // If permission arrives while attached, observation starts at once; otherwise the next
    // onAttach starts it.
    private fun getLocation() {
        askLocationPermission()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW), onSuccess = {
                if (it) {
                    locationPermissionGranted = true
                    if (isAttached) observeLocationChanges()
                }
            })
    }

    // Each location emission becomes FetchedLocationInfo, which can update the distance shown; the
    // subscription ends at the next detach.
    private fun observeLocationChanges() {
        locationRepository.currentLocation.subscribeWithComposer(
            bindUntilEvent(ControllerEvent.DETACH),
            onSuccess = { machine.transition(DinnerDetailsState.Event.FetchedLocationInfo(it)) }
        )
    }

    // kind tells which picker answered; a kind matching none of the three types is ignored.
    override fun onItemPicked(item: PickerController.PickerModel, kind: Any?) {
        if (kind == PickerType.Restaurant) {
            machine.transition(DinnerDetailsState.Event.ChangedRestaurant(item))
        } else if (kind == PickerType.Date) {
            machine.transition(DinnerDetailsState.Event.ChangedDate(item))
        } else if (kind == PickerType.Time) {
            machine.transition(DinnerDetailsState.Event.ChangedTime(item))
        }
    }
}
