/*
 * Shows one saved payment card on an edit screen and lets the user rename it, mark it as default
 * or business, or delete it. Clicks become events on a state machine seeded with the card, and
 * each state it emits drives the loading indicator and at most one command, which the controller
 * runs as a network call. A successful save or delete leaves the screen through the router, while
 * a failure is parsed into a field error and fed back to the machine as a new event. Views are
 * wired in onViewCreated and the machine subscription is started afterwards in postViewCreated.
 */
package com.selsalix.menupay.function.profile.paymentCards.edit

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.api.model.CreditCardEditRequest
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showWarningDialog
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

import io.reactivex.Completable

import javax.inject.Inject

class PaymentCardEditController : BaseController {

    @Inject
    lateinit var appService: AppService

    /**
     * Built on first use and seeded with the card at that moment, so the card must be assigned
     * before the first emission or click reaches the machine.
     */
    private val machine: StateMachine<PaymentCardEditState, PaymentCardEditState.Event> by lazy {
        StateMachine<PaymentCardEditState, PaymentCardEditState.Event>(PaymentCardEditState(card = card))
    }

    override var layoutId: Int = R.layout.controller_payment_card_edit
    /**
     * Only the CardModel constructor assigns this; the no-argument constructor leaves it to
     * ControllerDelegatedProperty.
     */
    private var card: CardModel by ControllerDelegatedProperty()

    constructor(): super()
    constructor(cardModel: CardModel): this(){
        card = cardModel
    }

    /*==============================================================================================
    PUBLIC METHODS
    ==============================================================================================*/

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.findViewById<ImageView>(R.id.paymentCardEditBack)
            .onClick { router.handleBack() }

        showPaymentCard(card)
    }

    override fun postViewCreated(view: View) {
        // Every new state updates the loading indicator first; a null command only changes loading
        // and runs nothing.
        machine.subscribeWithRx(this) { _, newState ->
            showLoading(newState.isLoading)
            when(val command = newState.command){
                is PaymentCardEditState.Command.ShowErrorMessage -> showErrorDialog(command.message)
                is PaymentCardEditState.Command.SaveChanges -> saveChanges(command.request)
                is PaymentCardEditState.Command.DeleteCard -> deleteCard(command.cardId)
                null -> {}
            }
        }
    }

    /*==============================================================================================
    COMMANDS
    ==============================================================================================*/

    private fun saveChanges(request: CreditCardEditRequest) {
        // The card id comes from the controller's own card, not from the request carried by the
        // command.
        appService.postEditCreditCard(card.id, request)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),{
                router.handleBack()
            }, {
                // The error is turned into an API field error with the shared Moshi instance and
                // handed back to the machine, which decides what message or state follows.
                machine.transition(PaymentCardEditState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
            })
    }

    /**
     * Unlike saving, the id here comes from the command; success and error handling match
     * saveChanges.
     */
    private fun deleteCard(cardId: Int) {
        appService.postDeleteCreditCard(cardId)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),{
                router.handleBack()
            }, {
                machine.transition(PaymentCardEditState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
            })
    }

    /*==============================================================================================
    PRIVATE METHODS
    ==============================================================================================*/

    private fun showPaymentCard(card: CardModel) {
        // Expiry toggles four views. For an expired card the notice is VISIBLE and the label
        // field, default checkbox and save button are GONE, so only deletion remains; the business
        // checkbox and delete link stay visible either way.
        containerView.findViewById<LinearLayout>(R.id.paymentCardEditCardExpiredLayout).visibility = if (card.expired) View.VISIBLE else View.GONE
        containerView.findViewById<EditText>(R.id.paymentCardEditCardLabel).visibility = if (card.expired) View.GONE else View.VISIBLE
        containerView.findViewById<CheckBox>(R.id.paymentCardEditCheckAsDefaultCard).visibility = if (card.expired) View.GONE else View.VISIBLE
        containerView.findViewById<Button>(R.id.paymentCardEditSaveChanges).visibility = if (card.expired) View.GONE else View.VISIBLE

        containerView.findViewById<EditText>(R.id.paymentCardEditCardLabel).setText(card.title)
        containerView.findViewById<ImageView>(R.id.paymentCardEditCardImage).setImageDrawable(getDrawable(card.type.icon))
        containerView.findViewById<TextView>(R.id.paymentCardEditCardNumber).text = context.getString(R.string.profile_payment_cards_edit_card_number_number, card.cardNo)
        containerView.findViewById<TextView>(R.id.paymentCardEditExpiration).text = card.expirationLabel
        // A null primary flag shows as unchecked.
        containerView.findViewById<CheckBox>(R.id.paymentCardEditCheckAsDefaultCard).isChecked = card.primary ?: false
        // Checked only when the card's label is exactly the business label; any other label leaves
        // it unchecked.
        containerView.findViewById<CheckBox>(R.id.paymentCardEditCheckAsBusinessCard).isChecked = card.label == CardModel.CardLabel.business

        containerView.findViewById<TextView>(R.id.paymentCardEditDeleteCard).onClick { showWarningDialog() }

        containerView.findViewById<Button>(R.id.paymentCardEditSaveChanges).onClick {
            // The label text and both checkbox values are read from the views at click time, so
            // the request reflects current edits rather than the original card.
            machine.transition(PaymentCardEditState.Event.RequestedSaveChanges(
                containerView.findViewById<EditText>(R.id.paymentCardEditCardLabel).text.toString(),
                containerView.findViewById<CheckBox>(R.id.paymentCardEditCheckAsDefaultCard).isChecked,
                containerView.findViewById<CheckBox>(R.id.paymentCardEditCheckAsBusinessCard).isChecked
            ))
        }
    }

    private fun showWarningDialog() {
        // Trial users see the yellow crossed-card icon; all others see the blue one.
        val logoDrawable = if (PreferenceUtils.getIsTrial(context)) R.drawable.ic_validation_card_yellow_crossed else R.drawable.ic_validation_card_blue_crossed
        baseActivity.showWarningDialog(
            logoDrawable,
            getString(R.string.profile_payment_cards_edit_delete_warning_title),
            getString(R.string.profile_payment_cards_edit_delete_warning_message),
            getString(R.string.common_delete)
        ) {
            // Deletion is requested only after the user confirms the dialog; dismissing it sends
            // no event.
            machine.transition(PaymentCardEditState.Event.RequestedDeleteCard)
        }
    }

}
