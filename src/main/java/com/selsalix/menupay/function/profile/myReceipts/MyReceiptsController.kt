/*
 * Shows the user's receipts as a paged list and opens a receipt's details when one is tapped. View
 * events are sent into a state machine. A subscription made in postViewCreated redraws the adapter
 * when the list state changes and carries out the machine's current command, which either fetches
 * a page or shows an error. Fetch results and failures go back to the machine as events.
 */
package com.selsalix.menupay.function.profile.myReceipts

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.MyReceiptListItem
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.profile.myReceipts.details.MyReceiptDetailsController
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
import kotlinx.android.synthetic.main.common_appbar_item_list.view.*

class MyReceiptsController : BaseController() {

    companion object {
        val TAG: String = MyReceiptsController::class.java.simpleName
    }

    @Inject lateinit var appService: AppService

    override val initialRetainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    override var layoutId = R.layout.common_appbar_item_list
    private val machine by lazy { StateMachine(MyReceiptsState()) }


    private val adapter = DelegateAdapter()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.common_item_list.layoutManager = LinearLayoutManager(context)
        containerView.common_item_list.adapter = adapter
        // Scrolling to the end only sends ListEndReached. Whether another page is requested
        // depends on how MyReceiptsState handles that event.
        containerView.common_item_list.addOnListEndReachedListener {
            machine.transition(MyReceiptsState.Event.ListEndReached)
        }
        containerView.common_title.text = getString(R.string.profile_myReceipt_title)
        containerView.appBarBack.onClick { router.handleBack() }
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { oldState, newState ->
            if (oldState?.listState != newState.listState) {
                newState.listState.bindToAdapter(adapter = adapter,
                    itemCreator = { ReceiptListItem(it, ::openDetailedReceipt) },
                    loadingCreator = { LoadingDisplayableItem() },
                    onNotEmpty = {},
                    onEmpty = {})
            }
            // The command is read on every emission. A null command means nothing needs to be
            // done.
            when (val c = newState.command) {
                is MyReceiptsState.Command.FetchReceipts -> getReceiptList(c.page)
                is MyReceiptsState.Command.ShowErrorMessage -> showErrorDialog(c.message)
                null -> {}
            }
        }
        // This is sent only after the subscription exists, so the subscriber sees the state it
        // produces, including the first fetch command.
        machine.transition(MyReceiptsState.Event.ViewCreated)
    }

    private fun getReceiptList(page: Int) {
        // The requested page is passed back with the result so the state can place it. The call is
        // unsubscribed at DESTROY_VIEW, so a late response never reaches a destroyed view.
        appService.getUserReceipts(page)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), onSuccess = {
                machine.transition(MyReceiptsState.Event.ReceivedReceiptList(it, page))
            }, onError = {
                machine.transition(MyReceiptsState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
            })
    }

    private fun openDetailedReceipt(receipt: MyReceiptListItem) {
        // The details screen gets only the receipt id.
        router.pushControllerHorizontally(MyReceiptDetailsController(receipt.id))
    }
}
