/*
 * Shows the screen confirming that a payment card was added, filled from an AddedCardResponse and
 * adjusted by a SuccessType. Button taps become events for a state machine, and the reducer turns
 * each event into a command. The subscription made in postViewCreated reads that command and
 * navigates.
 */
package com.selsalix.menupay.function.login.signup.addCreditCard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.AddedCardResponse
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController
import com.selsalix.menupay.function.login.pinCode.PinCodeController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentConfirmController
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_signup_add_credit_card_success.*

class SignUpAddCardSuccessController : BaseController {

    override var layoutId: Int = R.layout.controller_signup_add_credit_card_success

    // Stored in the controller args so it survives recreation
    private var data: AddedCardResponse by ControllerDelegatedProperty()

    // Also kept in the args, so a restored controller keeps its flow
    private var type: SuccessType by ControllerDelegatedProperty()

    // Leaves data and type to be read back from the args.
    constructor()

    constructor(data: AddedCardResponse, type: SuccessType) : this() {
        this.data = data
        this.type = type
    }

    // Starts with no pending command, so nothing navigates until a tap is reduced.
    private val machine = StateMachine<SignUpAddCardSuccessState, SignUpAddCardSuccessState.Event>(SignUpAddCardSuccessState())

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Trial members get a different success image; otherwise the layout's own image stays.
        if (PreferenceUtils.getIsTrial(context)) {
            addCardSuccessImage.setImageResource(R.drawable.ic_trial_success)
        }
        // Title, message, button text and card details all come from the response; the card number
        // goes through a format string resource.
        data.run {
            addCardSuccessTitle.text = success.title
            addCardDescription.text = success.message
            addCardContinueButton.text = success.buttonTitle
            addCardCreditCard.findViewById<ImageView>(R.id.creditCardLogo).setImageResource(card.type.icon)
            addCardCreditCard.findViewById<TextView>(R.id.creditCardNumber).text = context.getString(R.string.profile_payment_cards_edit_card_number_number, card.cardNo)
        }

        // This runs after the response text is set, so the Regular case can replace the continue
        // label with OK. Only SignUp shows the add-another-card button.
        when (type) {
            SuccessType.SignUp -> addCardAddNew.visibility = View.VISIBLE
            SuccessType.Regular -> {
                addCardAddNew.visibility = View.GONE
                addCardContinueButton.text = getString(R.string.mdtp_ok)
            }
            SuccessType.Payments -> {
                addCardAddNew.visibility = View.GONE
            }
        }

        creditCardSuccessBackButton.onClick {
            router.handleBack()
        }
        addCardAddNew.onClick {
            machine.transition(SignUpAddCardSuccessState.Event.TappedAddCard)
        }
        addCardContinueButton.onClick {
            // The current type travels with the event so the reducer can choose where continuing
            // leads.
            machine.transition(SignUpAddCardSuccessState.Event.TappedContinue(type))
        }
    }

    override fun postViewCreated(view: View) {
        // The callback acts only when there is a previous state, so an emission without one causes
        // no navigation; each command maps to one route.
        machine.subscribeWithRx(this) { oldState, newState ->
            if (oldState != null) {
                when (newState.command) {
                    is SignUpAddCardSuccessState.Command.Continue -> openPinCode()
                    is SignUpAddCardSuccessState.Command.GoBackToPaymentCards -> router.popToTag(PaymentCardsController.TAG)
                    is SignUpAddCardSuccessState.Command.GoBackToPayments -> router.popToTag(PaymentConfirmController.TAG)
                    is SignUpAddCardSuccessState.Command.GoToAddCard -> openAddCardWebView()
                    null -> {}
                }
            }
        }
    }

    private fun openAddCardWebView() {
        // Always opens the web view in SignUp mode, which matches the only type that shows the
        // add-another-card button.
        router.pushControllerHorizontally(AddCreditCardWebViewController(SuccessType.SignUp))
    }

    private fun openPinCode() {
        // Pushes the PIN screen in Create mode for the member id held in preferences.
        router.pushControllerHorizontally(
            PinCodeController(
                null,
                PinCodeController.Companion.PinType.Create,
                PreferenceUtils.getMemberId(context),
                null
            )
        )
    }

    enum class SuccessType {
        SignUp, Regular, Payments
    }
}
