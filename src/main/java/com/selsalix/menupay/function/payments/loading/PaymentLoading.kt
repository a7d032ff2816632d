/*
 * Shows a loading screen while one payment request runs (by card, by EAN with an image, or by
 * MobilePay), then moves on to a result screen. Each secondary constructor sets one payment model,
 * the prePayId and an optional target, and keeps them in ControllerDelegatedProperty fields. A
 * lazily built StateMachine reads those fields into its first PaymentLoadingState. postViewCreated
 * subscribes to the machine and then sends ViewCreated; each command on a new state starts an API
 * call or a navigation step, and each API result is sent back into the machine as an event.
 */
package com.selsalix.menupay.function.payments.loading

import android.net.Uri
import android.view.View

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByEanModel
import com.selsalix.menupay.api.model.PayByMobilePayModel
import com.selsalix.menupay.api.model.PaymentSuccessResponse
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.payments.PaymentFailureController
import com.selsalix.menupay.function.payments.PaymentSuccessController
import com.selsalix.menupay.utils.ImageUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.RequestBody

class PaymentLoading() : BaseController() {

    /**
     * Implemented by the target controller, so a PIN error can be handed back to it before this
     * loading screen is left.
     */
    interface PaymentError {
        fun onPinErrorReceived(error: String)
    }

    override var layoutId: Int = R.layout.controller_payment_loading

    @Inject
    lateinit var appService: AppService

    /**
     * Card payment. The target may be null, and then a GoBackToPin command falls back to the
     * failure screen. A non-null target that does not implement PaymentError throws
     * IllegalArgumentException right away, before the controller is ever shown.
     */
    constructor(
        prePayId: Int,
        creditCardModel: PayByCardModel,
        target: BaseController?
    ) : this() {
        this.paymentCardModel = creditCardModel
        this.prePayId = prePayId
        if (target != null) {
            if (target is PaymentError)
                setTargetController(target)
            else
                throw IllegalArgumentException("target must implement PaymentError")
        }
    }

    /**
     * EAN payment. It also keeps the image Uri, which is only read when payByEan builds the image
     * part.
     */
    constructor(
        prePayId: Int,
        paymentModel: PayByEanModel,
        image: Uri,
        target: BaseController?
    ) : this() {
        this.paymentEanModel = paymentModel
        this.prePayId = prePayId
        this.image = image
        if (target != null) {
            if (target is PaymentError)
                setTargetController(target)
            else
                throw IllegalArgumentException("target must implement PaymentError")
        }
    }

    constructor(
        prePayId: Int,
        mobilePayModel: PayByMobilePayModel,
        target: BaseController?
    ) : this() {
        this.paymentMobilePayModel = mobilePayModel
        this.prePayId = prePayId
        if (target != null) {
            if (target is PaymentError)
                setTargetController(target)
            else
                throw IllegalArgumentException("target must implement PaymentError")
        }
    }

    /**
     * The initial state is built once, from whatever the delegated fields hold at first access,
     * which happens in postViewCreated. Unused models are passed as null.
     */
    private val machine by lazy {
        StateMachine(
            PaymentLoadingState(
                paymentCardModel = paymentCardModel,
                paymentEanModel = paymentEanModel,
                paymentMobilePay = paymentMobilePayModel,
                prePayId = prePayId,
                imageUri = image,
            )
        )
    }

    override fun postViewCreated(view: View) {

        // The callback receives the previous state and the new one, so a command acts once, on the
        // transition that produced it.
        machine.subscribeWithRx(this) { state, newState ->
            // Commands are only handled on transitions, not on the initial emission
            if (state != null) {
                // A null command means the new state asks for no side effect.
                when (val command = newState.command) {
                    null -> {}
                    is PaymentLoadingState.Command.PayWithCard -> payWithCreditCard(command.paymentCardModel)

                    is PaymentLoadingState.Command.PayWithEan ->
                        payByEan(command.data, command.imageUri, command.prePayId)

                    is PaymentLoadingState.Command.PayWithMobilePay ->
                        payWithMobilePay(command.prePayId, command.paymentMobilePay)

                    is PaymentLoadingState.Command.ShowSuccess ->
                        openSuccess(command.data)

                    is PaymentLoadingState.Command.OpenPaymentFailure ->
                        openPaymentFailure()

                    is PaymentLoadingState.Command.GoBackToPin -> {
                        // The property is copied to a local so the smart cast to PaymentError
                        // holds for the call below.
                        val targetController = targetController
                        if (targetController is PaymentError) {
                            targetController.onPinErrorReceived(command.error)
                            // Once the target holds the error, handleBack leaves this loading
                            // screen so the error can be shown there.
                            this.router.handleBack()
                        } else {
                            openPaymentFailure()
                        }
                    }
                }
            }
        }

        // This is sent after subscribing. The first emission is skipped, so sending it earlier
        // would lose the command it produces.
        machine.transition(PaymentLoadingState.Event.ViewCreated)
    }

    private var paymentCardModel: PayByCardModel? by ControllerDelegatedProperty()

    private fun payWithCreditCard(creditCardModel: PayByCardModel) {
        // The request is dropped when the view is destroyed. Errors are parsed with apiFieldError
        // using Config.moshi before they become a failure event, so the machine can choose between
        // the PIN and failure paths.
        appService.payWithCreditCard(prePayId, creditCardModel).scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = {
                    machine.transition(PaymentLoadingState.Event.ReceivedSuccessfulPayment(it))
                },
                onError = {
                    machine.transition(
                        PaymentLoadingState.Event.ReceivedPaymentFailure(
                            it.apiFieldError(Config.moshi)
                        )
                    )
                }
            )
    }

    private var paymentEanModel: PayByEanModel? by ControllerDelegatedProperty()

    /**
     * The bitmap conversion and image part are built right away, when this call runs, not on the
     * scheduler applied to the request. A failure to build them is reported like a failed payment.
     */
    private fun payByEan(data: Map<String, RequestBody>, image: Uri, prePayId: Int) {
        // Because of defer, convertUriToBitmap and prepareImagePart run inside the subscription.
        // An exception thrown there therefore reaches onError instead of escaping payByEan.
        Observable.defer {
            appService.payWithEan(
                data,
                ImageUtils.prepareImagePart(
                    ImageUtils.convertUriToBitmap(context, image),
                    context
                ), prePayId
            )
                .scheduleAsPostRequest()
        }
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = {
                    machine.transition(PaymentLoadingState.Event.ReceivedSuccessfulPayment(it))
                },
                onError = {
                    machine.transition(
                        PaymentLoadingState.Event.ReceivedPaymentFailure(
                            it.apiFieldError(Config.moshi)
                        )
                    )
                }
            )
    }

    private var paymentMobilePayModel: PayByMobilePayModel? by ControllerDelegatedProperty()

    /**
     * The prePayId used here comes from the command, not from the field.
     */
    private fun payWithMobilePay(prePayId: Int, model: PayByMobilePayModel) {
        appService.payWithMobilePay(prePayId, model).scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = {
                    machine.transition(PaymentLoadingState.Event.ReceivedSuccessfulPayment(it))
                },
                onError = {
                    machine.transition(
                        PaymentLoadingState.Event.ReceivedPaymentFailure(
                            it.apiFieldError(Config.moshi)
                        )
                    )
                }
            )
    }

    /**
     * A non-null Int, set by every constructor. It is read when the lazy machine is first built.
     */
    private var prePayId: Int by ControllerDelegatedProperty()

    /**
     * Null unless the EAN constructor was used.
     */
    private var image: Uri? by ControllerDelegatedProperty()

    private fun openSuccess(data: PaymentSuccessResponse) {
        router.pushControllerHorizontally(PaymentSuccessController(data))
    }

    /**
     * Also the fallback for GoBackToPin when there is no target that implements PaymentError.
     */
    private fun openPaymentFailure() {
        router.pushControllerHorizontally(PaymentFailureController())
    }
}
