/*
 * Shows a paged list of tickets for one discover section, with the list driven by a TicketsState
 * machine. User input (list end reached, tapping an item) and network results are sent as events.
 * postViewCreated subscribes to the machine and carries out whatever command each new state holds:
 * fetching a page, opening ticket details or showing an error. Control therefore loops from event
 * to state to command, and from the fetch back to an event. ViewCreated is sent only after the
 * subscription exists, so the first command it produces is observed.
 */
package com.selsalix.menupay.function.discover.main.tickets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.addOnListEndReachedListener
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.LoadingDisplayableItem
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_tickets.view.*

class TicketsController : BaseController {

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_tickets

    constructor() : super()

    // The no-argument constructor leaves sectionId unassigned, so it must be available through the
    // delegate before the machine is first touched.
    private var sectionId: Int by ControllerDelegatedProperty()

    constructor(sectionId: Int) : this() {
        this.sectionId = sectionId
    }

    // lazy delays reading sectionId until first use, which comes after the secondary constructor
    // has assigned it.
    private val machine by lazy { StateMachine<TicketsState, TicketsState.Event>(TicketsState(sectionId)) }

    private val adapter = DelegateAdapter()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        containerView.ticketsList.adapter = adapter
        containerView.ticketsList.layoutManager = LinearLayoutManager(context)
        containerView.ticketsList.addOnListEndReachedListener {
            machine.transition(TicketsState.Event.ListEndReached)
        }

        containerView.ticketsBack.onClick { router.handleBack() }
    }

    override fun postViewCreated(view: View) {
        // state is the previous state and is null on the first emission, so the first comparison
        // always rebinds the list.
        machine.subscribeWithRx(this) { state, newState ->

            if (newState.listItem != state?.listItem) {
                // Rebinding only when listItem changes avoids resetting the adapter on emissions
                // that carry just a command.
                newState.listItem.bindToAdapter(
                    adapter,
                    { TicketListItem(it) { item -> machine.transition(TicketsState.Event.TappedItem(item)) } },
                    { LoadingDisplayableItem() },
                    { containerView.ticketListEmptyText.visibility = View.VISIBLE },
                    { containerView.ticketListEmptyText.visibility = View.GONE }
                )
            }

            when (val command = newState.command) {
                is TicketsState.Command.OpenTicket -> {
                    router.pushControllerHorizontally(DinnerDetailsController(command.ticketId))
                }
                is TicketsState.Command.FetchList -> {
                    fetchTickets(newState.sectionId, command.page)
                }
                is TicketsState.Command.ShowErrorMessage -> {
                    showErrorDialog(command.message)
                }
                else -> {
                }
            }
        }

        // Sent after subscribing, because a command emitted before the subscription would not be
        // acted on.
        machine.transition(TicketsState.Event.ViewCreated)
    }

    private fun fetchTickets(sectionId: Int, page: Int) {
        // bindUntilEvent drops the result once the view is destroyed. page is captured so the
        // reply is tagged with the page it answers.
        appService.getDiscoverSectionContent(sectionId, page).scheduleAsGetRequest()
            .subscribeWithComposerError(this.bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { machine.transition(TicketsState.Event.ReceivedList(it, page)) },
                { machine.transition(TicketsState.Event.ReceivedError(it.apiFieldError(Config.moshi))) }
            )
    }
}
