/*
 * Runs the gift code redemption screen, with a RedeemGiftState StateMachine between the views and
 * the network. The pin code view and the submit button feed events into the machine. Every state
 * the machine emits enables or disables the submit button, carries out the state's command and
 * toggles the loading indicator. A submit command posts the code, and the server's success or
 * error comes back as another machine event. That event yields a state that either opens the
 * success screen or shows an error dialog.
 */
package com.selsalix.menupay.function.discover.giftCards.redeemGift

import android.view.View

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.ResponseMessage
import com.selsalix.menupay.common.MenuPayDialog
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess.RedeemGiftSuccessController
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_redeem_gift.view.*

import javax.inject.Inject

class RedeemGiftController : BaseController() {

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_redeem_gift

    /**
     * Built on first access and kept for the life of the controller, so the pin view, the submit
     * button and the subscription all share this one instance.
     */
    private val machine by lazy {
        StateMachine(RedeemGiftState())
    }

    override fun onViewCreated(view: View) {
        containerView.redeemGiftBackButton.onClick {
            router.handleBack()
        }
        containerView.redeemGiftPinCodeView.initialize(machine)
        containerView.redeemGiftSubmitButton.onClick {
            machine.transition(RedeemGiftState.Event.TappedConfirm)
        }
    }

    override fun postViewCreated(view: View) {
        super.postViewCreated(view)
        machine.subscribeWithRx(this) { _, newState ->

            containerView.redeemGiftSubmitButton?.isEnabled = newState.canGoNext


            // Command types with no branch here fall to the empty else, so such a state only
            // updates the button and the loading indicator.
            newState.command.also { command ->
                when (command) {
                    is RedeemGiftState.Command.SubmitCode -> {
                        postRedeemCode(command.code)
                    }
                    is RedeemGiftState.Command.OpenRedeemGiftSuccess -> {
                        openRedeemSuccess(command.response)
                    }
                    is RedeemGiftState.Command.ShowError -> {
                        MenuPayDialog.Notification(
                            image = R.drawable.ic_error,
                            title = getString(R.string.error_title),
                            message = command.error,
                            primaryButton = MenuPayDialog.Button(getString(R.string.error_confirm)) {}
                        ).show(context)

                    }
                    else -> {}
                }
            }

            // Runs after the command is handled, for every emitted state.
            showLoading(newState.isLoading)

        }
    }

    /**
     * The success screen receives the server's response message unchanged.
     */
    private fun openRedeemSuccess(response: ResponseMessage) {
        router.pushControllerHorizontally(RedeemGiftSuccessController(response))
    }

    /**
     * Sends no result to the views directly: each outcome becomes a machine event, and the next
     * state's command decides what the screen does.
     */
    private fun postRedeemCode(code: String) {
        // The subscription ends when the controller is destroyed, so a response arriving while
        // the view is recreated still reaches the machine.
        appService.postRedeemCode(code).scheduleAsPostRequest().subscribeWithComposerError(
            bindUntilEvent(ControllerEvent.DESTROY),
            onSuccess = {
                machine.transition(
                    RedeemGiftState.Event.ReceivedSuccess(it)
                )

            }, onError = {
                machine.transition(
                    RedeemGiftState.Event.ReceivedError(
                        it.apiFieldError(Config.moshi)
                    )
                )
            }
        )

    }
}
