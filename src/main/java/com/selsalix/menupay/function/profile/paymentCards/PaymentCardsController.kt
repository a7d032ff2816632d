/*
 * Shows the user's payment cards through a StateMachine of PaymentCardsState. onViewCreated sets
 * up the static views, the list and the buttons. postViewCreated subscribes to state changes, then
 * sends ViewCreated. Each emitted state may rebind the list and may carry a command: fetching
 * calls the API, and the API's reply re-enters the machine as ReceivedCardList or ReceivedError.
 * Tapping a card opens its edit screen, and the add button opens the card-adding web view.
 */
package com.selsalix.menupay.function.profile.paymentCards

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController
import com.selsalix.menupay.function.profile.paymentCards.edit.PaymentCardEditController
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

class PaymentCardsController : BaseController() {

    companion object {
        val TAG = PaymentCardsController::class.java.simpleName
    }

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_payment_cards

    private val adapter = DelegateAdapter()

    /**
     * Built lazily on first use and shared by the subscription and the fetch callbacks, so all
     * events reach one machine.
     */
    val machine: StateMachine<PaymentCardsState, PaymentCardsState.Event> by lazy {
        StateMachine(PaymentCardsState())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        containerView.findViewById<TextView>(R.id.common_title).text = getString(R.string.profile_payment_cards)
        containerView.findViewById<TextView>(R.id.common_empty_text).text = getString(R.string.profile_payment_cards_no_cards)
        containerView.findViewById<RecyclerView>(R.id.common_item_list).layoutManager = LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(R.id.common_item_list).adapter = adapter
        containerView.findViewById<Button>(R.id.paymentCardsAddNewCard).onClick { openAddNewCard() }
        containerView.findViewById<ImageView>(R.id.appBarBack).onClick { router.handleBack() }
    }

    override fun postViewCreated(view: View) {
        // oldState is null on the first emission, so the comparison below always binds the list at
        // least once.
        machine.subscribeWithRx(this) { oldState, newState ->
            if (newState.listState != oldState?.listState) {
                // Rebinding only when listState changes avoids resetting the adapter when just the
                // command differs. The lambdas build card rows, build a loading row, show the
                // empty text and hide it, in that order.
                newState.listState.bindToAdapter(
                    adapter,
                    { cardModel -> PaymentCardItem(cardModel, this::openEditCreditCard) },
                    { LoadingDisplayableItem() },
                    {
                        // The safe call skips the update when the empty-text view is not found.
                        containerView.findViewById<TextView>(R.id.common_empty_text)?.isVisible = true
                    },
                    {
                        containerView.findViewById<TextView>(R.id.common_empty_text)?.isVisible = false
                    })
            }

            // The command is read from every emitted state, so each state that carries one
            // triggers its side effect.
            when (val command = newState.command) {
                is PaymentCardsState.Command.FetchPaymentCards -> {
                    getPaymentCards()
                }

                is PaymentCardsState.Command.ShowErrorMessage -> {
                    showErrorDialog(command.message)
                }

                // A state without a command only updates the list.
                null -> {}
            }
        }

        // Sent after subscribing, so the state this event produces is seen by the handler above.
        machine.transition(PaymentCardsState.Event.ViewCreated)
    }

    private fun getPaymentCards() {
        // Tying the request to DESTROY_VIEW drops the callbacks once the view is gone, so no
        // transition arrives for a destroyed screen.
        appService.getCreditCards()
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { cardList ->
                    machine.transition(PaymentCardsState.Event.ReceivedCardList(cardList.cards))
                },
                { error ->
                    machine.transition(PaymentCardsState.Event.ReceivedError(error.apiFieldError(Config.moshi)))
                }
            )
    }

    private fun openEditCreditCard(cardModel: CardModel) {
        // The tapped card is handed to the edit screen directly, so no further lookup is needed
        // there.
        router.pushControllerHorizontally(PaymentCardEditController(cardModel))
    }

    private fun openAddNewCard() {
        // The Regular success type picks which success flow follows the web view.
        router.pushControllerHorizontally(
            AddCreditCardWebViewController(SignUpAddCardSuccessController.SuccessType.Regular)
        )
    }
}
