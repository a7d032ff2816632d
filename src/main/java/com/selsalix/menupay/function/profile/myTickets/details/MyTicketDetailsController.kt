/*
 * Shows the details of one claimed ticket, with a StateMachine seeded with the ticket id as the
 * single source of screen state. postViewCreated subscribes a renderer to the machine and then
 * fires ViewCreated; the FetchTicket command this yields starts the ticket request and location
 * observation, and their results return to the machine as events. On every state change the
 * renderer updates the route and distance rows and the loading indicator, and it rebinds the
 * ticket views only when the ticket object changes. Click handlers installed while binding only
 * send events, so dialing, maps and the gallery all run as commands coming back from the machine.
 */
package com.selsalix.menupay.function.profile.myTickets.details

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.google.android.material.appbar.AppBarLayout
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.common.LocationRepository
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.function.restaurants.gallery.GalleryController
import com.selsalix.menupay.utils.ComunicationsUtils
import com.selsalix.menupay.utils.NavigationUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.centsToAmount
import com.selsalix.menupay.utils.extensions.formatDistance
import com.selsalix.menupay.utils.extensions.formatMillisToTicketDetailedDate
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.simpleLoad
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

import javax.inject.Inject

class MyTicketDetailsController() : BaseController() {

    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Set only through the secondary constructor; the no-argument constructor leaves it to the
     * delegate, so reading it before it has been set depends on ControllerDelegatedProperty.
     */
    private var ticketId: Long by ControllerDelegatedProperty()

    constructor(ticketId: Long) : this() {
        this.ticketId = ticketId
    }

    override var layoutId = R.layout.controller_my_ticket_details
    /**
     * RETAIN_DETACH keeps the view hierarchy when the controller is detached instead of inflating
     * it again on reattach.
     */
    override val initialRetainViewMode = Controller.RetainViewMode.RETAIN_DETACH


    /**
     * Lazy so ticketId is read on first use in postViewCreated, after the secondary constructor
     * has assigned it, not while the instance is still being constructed.
     */
    private val machine by lazy {
        StateMachine(MyTicketDetailsState(ticketId = ticketId))
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        containerView.findViewById<ImageView>(R.id.myTicketDetailsBackButton).apply {
            onClick {
                router.handleBack()
            }
        }
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { prevState, state ->
            containerView.findViewById<LinearLayout>(R.id.myTicketDetailsRestaurantRouteHolder).visibility =
                if (state.hasAddress) View.VISIBLE else View.INVISIBLE
            state.distance.let { meters ->
                containerView.findViewById<LinearLayout>(R.id.myTicketDetailsRestaurantDistanceHolder).visibility =
                    if (meters != null) View.VISIBLE else View.GONE
                    // When meters is null the text is cleared to null as well as the row being
                    // hidden.
                    containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantDistance).text = meters?.formatDistance()
            }

            showLoading(state.isLoading)
            // prevState is null on the first emission, so an already loaded ticket is drawn at
            // once; after that the views are rebound and their click handlers set again only when
            // the ticket changes.
            if (prevState?.ticket != state.ticket) state.ticket?.let { showTicketInfo(it) }

            when (val command = state.command) {
                is MyTicketDetailsState.Command.FetchTicket -> {
                    // The ticket request and location observation start together, so distance can
                    // arrive before or after the ticket.
                    getDetailedTicked()
                    observeLocation()
                }
                is MyTicketDetailsState.Command.ShowErrorMessage -> {
                    showErrorDialog(command.message)
                }
                is MyTicketDetailsState.Command.OpenGallery -> {
                    openGallery(command.carouselImages)
                }
                is MyTicketDetailsState.Command.DialNumber -> {
                    ComunicationsUtils.actionDial(command.number, context)
                }
                is MyTicketDetailsState.Command.OpenDirections -> {
                    NavigationUtils.openMapWithLocation(command.lat, command.long, context)
                }
                // A null command means the state carries nothing to act on, so only the views
                // above are refreshed.
                null -> {}
            }
        }
        // Must come after the subscription so that the FetchTicket command produced by this event
        // reaches the renderer.
        machine.transition(MyTicketDetailsState.Event.ViewCreated)
    }

    private fun getDetailedTicked() {
        // The request is disposed on DESTROY_VIEW; failures are turned into a message through
        // apiFieldError with the shared Moshi instance and handed to the machine, not shown here
        // directly.
        appService.getUserTicket(ticketId)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), { ticket ->
                machine.transition(MyTicketDetailsState.Event.ReceivedTicket(ticket))
            }, { error ->
                machine.transition(MyTicketDetailsState.Event.ReceivedError(error.apiFieldError(Config.moshi)))
            })
    }

    private fun showTicketInfo(ticket: ClaimedTicketDetailed) {
        containerView.findViewById<AppBarLayout>(R.id.myTicketDetailsAppBarLayout).visibility = View.VISIBLE
        containerView.findViewById<NestedScrollView>(R.id.myTicketDetailsScrollView).visibility = View.VISIBLE

        // The three price labels act as a scale: low lights one, medium two and high all three,
        // with the rest drawn in the inactive color.
        fun setPriceRange(priceRange: PriceRange) {
            val activeColor = ContextCompat.getColor(context, R.color.textLight)
            val inactiveColor = ContextCompat.getColor(context, R.color.inactiveText)
            when (priceRange) {
                PriceRange.low -> {
                    containerView.findViewById<TextView>(R.id.restaurantLowPrice)
                        .setTextColor(activeColor)
                    containerView.findViewById<TextView>(R.id.restaurantMidPrice)
                        .setTextColor(inactiveColor)
                    containerView.findViewById<TextView>(R.id.restaurantHighPrice)
                        .setTextColor(inactiveColor)
                }
                PriceRange.medium -> {
                    containerView.findViewById<TextView>(R.id.restaurantLowPrice)
                        .setTextColor(activeColor)
                    containerView.findViewById<TextView>(R.id.restaurantMidPrice)
                        .setTextColor(activeColor)
                    containerView.findViewById<TextView>(R.id.restaurantHighPrice)
                        .setTextColor(inactiveColor)
                }
                PriceRange.high -> {
                    containerView.findViewById<TextView>(R.id.restaurantLowPrice)
                        .setTextColor(activeColor)
                    containerView.findViewById<TextView>(R.id.restaurantMidPrice)
                        .setTextColor(activeColor)
                    containerView.findViewById<TextView>(R.id.restaurantHighPrice)
                        .setTextColor(activeColor)
                }
            }
        }

        setPriceRange(ticket.restaurant.priceRange)

        containerView.findViewById<ImageView>(R.id.myTicketDetailsTitleImage)
            .simpleLoad(ticket.imageUrl ?: ticket.restaurant.imageUrl)
        containerView.findViewById<TextView>(R.id.myTicketDetailsTicketTitle).text = ticket.title
        containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantName).text = ticket.restaurant.title
        containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantType).text = ticket.restaurant.restaurantType
        containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantAddress).text =
            ticket.restaurant.contacts.address.fullAddress
        containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantPhone).text = ticket.restaurant.contacts.phone
        // The order number is shown with a leading hash, e.g. 4521 becomes "#4521".
        containerView.findViewById<TicketOrderRow>(R.id.myTicketDetailsOrderNumber).setTitle("#${ticket.orderNr}")
        // dinnerTimestamp is in seconds
        containerView.findViewById<TicketOrderRow>(R.id.myTicketDetailsOrderDate)
            .setTitle(
                (ticket.dinnerTimestamp * 1000).formatMillisToTicketDetailedDate()
            )
        containerView.findViewById<TicketOrderRow>(R.id.myTicketDetailsOrderCount)
            .setTitle(ticket.numberOfMeals.toString())
        containerView.findViewById<TextView>(R.id.myTicketDetailsPrice).text = ticket.pricePerTicket.centsWithSymbol
        // Total = unit price in cents times meals, e.g. 1250 cents × 3 = 3750 cents, formatted by
        // centsToAmount and followed by a space and the currency symbol.
        containerView.findViewById<TextView>(R.id.myTicketDetailsTotalPrice).text =
            ticket.pricePerTicket.amountInCents.times(ticket.numberOfMeals).centsToAmount() + " " + ticket.pricePerTicket.currency.symbol
        // The overload that takes a mode flag exists only from API 24 on; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            containerView.findViewById<TextView>(R.id.myTicketDetailsDescription)
                .text = Html.fromHtml(ticket.description, Html.FROM_HTML_MODE_COMPACT)
        } else {
            containerView.findViewById<TextView>(R.id.myTicketDetailsDescription)
                .text = Html.fromHtml(ticket.description)
        }
        containerView.findViewById<ExpandableMenuList>(R.id.myTicketDetailsDescriptionMenuButton)
            .updateList(R.string.common_menu, ticket.menu)
        // Without a website URL no click handler is set, so tapping the website label does
        // nothing.
        ticket.restaurant.contacts.websiteUrl?.let { url ->
            containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantWebsite).apply {
                onClick {
                    navigateToWebView(url)
                }
            }
        }
        // Tapping the header image only sends an event; the machine decides whether an OpenGallery
        // command follows and with which images.
        containerView.findViewById<ImageView>(R.id.myTicketDetailsTitleImage).apply {
            onClick {
                machine.transition(MyTicketDetailsState.Event.TappedOnGallery)
            }
        }
        // The distance row and the route row both send TappedDirections, so either one can lead to
        // an OpenDirections command.
        containerView.findViewById<LinearLayout>(R.id.myTicketDetailsRestaurantDistanceHolder).apply {
            onClick {
                machine.transition(MyTicketDetailsState.Event.TappedDirections)
            }
        }
        containerView.findViewById<LinearLayout>(R.id.myTicketDetailsRestaurantRouteHolder).apply {
            onClick {
                machine.transition(MyTicketDetailsState.Event.TappedDirections)
            }
        }

        containerView.findViewById<TextView>(R.id.myTicketDetailsRestaurantPhone).onClick {
            machine.transition(MyTicketDetailsState.Event.TappedPhoneNumber)
        }
        // Expanding is purely local view state and does not pass through the machine.
        containerView.findViewById<ExpandableMenuList>(R.id.myTicketDetailsDescriptionMenuButton).apply {
            onClick {
                containerView.findViewById<ExpandableMenuList>(R.id.myTicketDetailsDescriptionMenuButton)
                    .toggleExpand()
            }
        }
    }

    private fun openGallery(carouselImages: List<String>) {
        // The gallery always opens at the first image, whichever image was tapped.
        router.pushControllerHorizontally(GalleryController(0, carouselImages))
    }

    private fun observeLocation() {
        // Location is read only after the permission flow emits; takeUntil passes on each state up
        // to and including the first GotLocation and then completes, so updates stop once a
        // position is known, and every state passed on is forwarded for the machine to derive the
        // distance.
        permissionManager.getSimplePermission(PermissionManager.Permission.LOCATION).flatMap {
            locationRepository.currentLocation.takeUntil { it is LocationState.GotLocation }
        }.subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) { state ->
            machine.transition(MyTicketDetailsState.Event.FetchedLocationInfo(state))
        }
    }
}
