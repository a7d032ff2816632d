/*
 * Lists the user's claimed tickets, with a state machine holding the list state and the next
 * command to run. The view is wired first. Then postViewCreated subscribes to the machine and
 * sends ViewCreated. Each new state's command is carried out here, and network results return as
 * events, so the machine decides when to fetch or show an error. Tapping a ticket pushes its
 * details screen.
 */
package com.selsalix.menupay.function.profile.myTickets

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ClaimedTicketListItem
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.profile.myTickets.details.MyTicketDetailsController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.LoadingDisplayableItem
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.common_appbar_item_list.view.*

class MyTicketsController : BaseController() {

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.common_appbar_item_list

    // Built lazily on first access, which happens in postViewCreated.
    private val machine: StateMachine<MyTicketsState, MyTicketsState.Event> by lazy { StateMachine(MyTicketsState()) }
    private val adapter = DelegateAdapter()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The adapter field is attached to the recycler each time a view is created.
        containerView.common_item_list.layoutManager = LinearLayoutManager(context)
        containerView.common_item_list.adapter = adapter

        containerView.common_title.text = getString(R.string.my_tickets_title)
        containerView.appBarBack.onClick { router.handleBack() }
    }

    override fun postViewCreated(view: View) {
        // oldState is null on the first emission, so the list is always bound once. After that it
        // is rebound only when listState changes, so transitions that change only the command
        // leave the adapter alone.
        machine.subscribeWithRx(this) { oldState, newState ->
            if (oldState?.listState != newState.listState)
                newState.listState.bindToAdapter(
                    adapter,
                    { MyTicketItem(it, ::openDetailedTicket) },
                    { LoadingDisplayableItem() },
                    onEmpty = {
                        containerView.common_empty_text.text = getString(R.string.my_tickets_emptyList)
                        containerView.common_empty_text.visibility = View.VISIBLE
                    },
                    onNotEmpty = {
                        containerView.common_empty_text.visibility = View.GONE
                    }
                )

            // A command is carried out on each emission whose state holds one. A null command
            // means nothing to do.
            when (val command = newState.command) {
                is MyTicketsState.Command.FetchTickets -> getTicketList()
                is MyTicketsState.Command.ShowErrorMessage -> showErrorDialog(command.message)
                null -> {}
            }
        }
        // Sent only after subscribing, so the state this event produces reaches the subscriber
        // above.
        machine.transition(MyTicketsState.Event.ViewCreated)
    }

    private fun getTicketList() {
        // The request is bound to DESTROY_VIEW, so no result is delivered after the view is gone.
        // Errors are turned by apiFieldError, using Config.moshi, into the ReceivedError payload.
        appService.getUserTickets().scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), onSuccess = {
                machine.transition(MyTicketsState.Event.ReceivedTicketList(it))
            }, onError = { throwable: Throwable ->
                machine.transition(
                    MyTicketsState.Event.ReceivedError(
                        throwable.apiFieldError(
                            Config.moshi
                        )
                    )
                )
            })
    }

    private fun openDetailedTicket(umTicketDTO: ClaimedTicketListItem) {
        // Only the ticket id is passed to the details screen.
        router.pushControllerHorizontally(MyTicketDetailsController(umTicketDTO.id))
    }

}
