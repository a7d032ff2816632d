/*
 * Drives the gift card purchase screen through a state machine: every user input in onViewCreated
 * becomes an event, and each state the machine emits is rendered in postViewCreated. An emitted
 * state may carry a command, which handleCommand turns into a network call, a picker or
 * navigation, and each result is sent back into the machine as another event. The machine and the
 * amount adapter are controller fields, so they outlive a destroyed view, while the form verifier
 * is rebuilt for each new view. Listeners are wired first, then the subscription is set up, and
 * only then is ViewCreated sent.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftState.Command.*
import com.selsalix.menupay.function.discover.giftCards.buyGift.BuyGiftState.Event.*
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentSource
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.formatMillisToSimpleDate
import com.selsalix.menupay.utils.extensions.formatMillisToSimpleTime
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showDatePicker
import com.selsalix.menupay.utils.extensions.showTimePicker
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlin.collections.listOf
import kotlinx.android.synthetic.main.controller_buy_gift.*

class BuyGiftController : BaseController() {

    override var layoutId = R.layout.controller_buy_gift

    // With RETAIN_DETACH, Conductor keeps the inflated view while the controller is detached
    // instead of destroying it.
    override val initialRetainViewMode: Controller.RetainViewMode
        get() = Controller.RetainViewMode.RETAIN_DETACH

    @Inject
    lateinit var appService: AppService

    // Created on first use and held for the controller's lifetime, so the form state survives a
    // new view being built.
    internal val machine by lazy { StateMachine(BuyGiftState()) }

    // Outlives the view; each new RecyclerView gets this same instance in onViewCreated.
    internal val adapter = DelegateAdapter()

    // Built per view because it refers to synthetic view references, which exist only after the
    // layout is inflated.
    private lateinit var formVerifier: FormVerifier

    // Date and time both map to DeliveryDate, so one delivery-date error marks both pickers.
    private fun createFormVerifier(): FormVerifier {
        return FormVerifier(
            listOf(
                giftFromNameEditText to ErrorField.SenderFullName,
                giftToNameEditText to ErrorField.ReceiverFullName,
                giftReceiverEmailEditText to ErrorField.ReceiverEmail,
                giftDate to ErrorField.DeliveryDate,
                giftTime to ErrorField.DeliveryDate,
                giftTermsAndConditionsCheckbox to ErrorField.AgreeTerms,
            )
        )
    }

    // These listeners only send events and never change the view themselves. All visible changes
    // come from the state subscription.
    override fun onViewCreated(view: View) {
        formVerifier = createFormVerifier()

        // setup amount adapter
        giftAmountRecyclerView.itemAnimator = null
        // Lays out the amount options as a single horizontal row.
        giftAmountRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        giftAmountRecyclerView.adapter = adapter

        // back button
        buyGiftBackButton.onClick { router.handleBack() }

        // date and time picker click
        giftDate.onClick { machine.transition(TappedDate) }
        // The pickers are not opened here. The machine answers with an OpenDatePicker or
        // OpenTimePicker command.
        giftTime.onClick { machine.transition(TappedTime) }

        // from field changed
        giftFromNameEditText.onTextChanged { machine.transition(SenderNameChanged(it)) }

        // to field changed
        giftToNameEditText.onTextChanged { machine.transition(ReceiverNameChanged(it)) }

        //email field changed
        giftReceiverEmailEditText.onTextChanged { machine.transition(ReceiverEmailChanged(it)) }

        //message field changed
        giftMessageEditText.onTextChanged { machine.transition(MessageChanged(it)) }

        // radio button change
        giftSendNowButton.setOnCheckedChangeListener { _, isChecked ->
            machine.transition(DeliveryStatusChanged(isChecked))
        }

        // plus card
        giftPlusCard.onClick { machine.transition(IncreaseNumberOfCards) }

        // minus card
        giftMinusCard.onClick { machine.transition(DecreaseNumberOfCards) }

        // set terms and conditions text
        giftTermsAndConditionsCheckbox.setHtmlText(R.string.buy_giftcard_terms_and_conditions)
        // A tap on the label text opens the terms, separately from ticking the box.
        giftTermsAndConditionsCheckbox.onTextClick { machine.transition(TermsAndConditionsClicked) }
        // The checked state goes to the machine as its own event, apart from the text tap.
        giftTermsAndConditionsCheckbox.onCheckedChange { machine.transition(TermsAndConditionsStatusChanged(it)) }
    }

    override fun postViewCreated(view: View) {

        // On the first emission previous is null, which the checks below use to force an initial
        // render.
        machine.subscribeWithRx(this) { previous, state ->


            // buy button
            giftBuyButton.showLoading(state.isLoading)
            giftAmountLoader.visibility = if (state.showAmountOptionLoading) View.VISIBLE else View.GONE
            // Runs on every emission, so the error display always matches the latest state.
            formVerifier.showVerifications(state.errors, state.correctedErrors)
            // The listener is replaced on each emission so it captures the current
            // correctedErrors. It first clears the shown errors but keeps the corrected ones, then
            // sends the tap with the current time in millis.
            giftBuyButton.onClick {
                formVerifier.showVerifications(emptyList(), state.correctedErrors)
                machine.transition(BuyButtonTapped(System.currentTimeMillis()))
            }

            // show amounts in recyclerview
            if (state.amounts != previous?.amounts || state.selectedAmount != previous?.selectedAmount) {
                // Example: amounts 1000 and 2000 with 2000 selected gives two items, and only the
                // second is marked selected. If amounts is null, the list is empty.
                val amountList = state.amounts?.amountsInCents?.map { amount ->
                    GiftAmountItem(
                        amount,
                        state.amounts.currency,
                        state.selectedAmount == amount
                    ) { machine.transition(GiftAmountSelected(it)) }
                } ?: emptyList()
                // Runs only when the amounts or the selection changed, which avoids rebuilding the
                // list on unrelated edits.
                adapter.updateItems(amountList)
            }

            // number of cards
            if (previous == null || state.numberOfCards != previous.numberOfCards)
                // Comparing with the previous count skips redundant text updates, and a null
                // previous forces the first render.
                giftCardCount.text = state.numberOfCards.toString()

            // date and time picker
            giftDateTimeHolder.visibility = if (state.dateTimeVisible) View.VISIBLE else View.GONE
            // The date and time are formatted only when set. Otherwise null is passed to setText.
            giftDate.setText(state.deliveryDate?.formatMillisToSimpleDate())
            giftTime.setText(state.deliveryTime?.formatMillisToSimpleTime())

            // command
            handleCommand(state.command)

        }

        // notify that the view is created
        machine.transition(ViewCreated)
    }

    // Each branch maps one command to a side effect, and any async result comes back as an event.
    internal fun handleCommand(command: BuyGiftState.Command?) {
        // A null command does nothing. The command is handled on every emission
        // that still carries it.
        when (command) {
            is BuyGiftCard -> buyGift(command.data)
            // The subscription is bound until DESTROY_VIEW, so a response that arrives after the
            // view is gone is dropped.
            FetchGiftAmounts -> appService.getGiftAmounts().scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), { machine.transition(GiftAmountFetched(it)) })
            is OpenDatePicker -> context.showDatePicker(command.previousDate) { machine.transition(DeliveryDateChanged(it)) }
            is OpenTimePicker -> context.showTimePicker(
                baseActivity.supportFragmentManager,
                command.previousTime
            ) { machine.transition(DeliveryTimeChanged(it)) }
            // The terms screen is pushed with the gift-card terms type.
            ShowTermsAndConditions -> router.pushControllerHorizontally(TermsController(TermsController.TermsType.GiftCard))
            is OpenPay -> router.pushControllerHorizontally(
                PaymentConfirmController(command.payData, PaymentSource.GiftCard),
                PaymentConfirmController.TAG
            )
            // A null command does nothing.
            null -> {}
        }
    }

    // Sends the pre-pay request as a POST. On success the response becomes BoughtSuccessfully. On
    // failure the error is parsed with Config.moshi into a field error and sent as ReceivedError.
    // Both callbacks are bound until DESTROY_VIEW.
    private fun buyGift(data: PrePayGiftRequest) {
        appService.prePayGiftCard(data).scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { machine.transition(BuyGiftState.Event.BoughtSuccessfully(it)) },
                { machine.transition(ReceivedError(it.apiFieldError(Config.moshi))) }
            )
    }


}
