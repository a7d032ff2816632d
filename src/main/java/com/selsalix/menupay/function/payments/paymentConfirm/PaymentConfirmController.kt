/*
 * Shows a pre-pay order (bill, bonus, amount to pay, restaurant, chosen payment method) and drives
 * checkout through a StateMachine seeded with the PrePayResponse. Taps, network responses, tip
 * callbacks, MobilePay activity results and biometric outcomes are all turned into events through
 * machine.transition. The subscription in postViewCreated renders every new state and, after the
 * first emission, passes state.command to handleCommand. handleCommand performs the side effect
 * (appService call, pushed controller, dialog, MobilePay intent), and its outcome returns to the
 * machine as another event. The bottom sheet behavior is created at the end of onViewCreated, and
 * payment methods are fetched again on every attach.
 */
package com.selsalix.menupay.function.payments.paymentConfirm

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.Attribute
import com.selsalix.menupay.api.model.DiningType
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByMobilePayModel
import com.selsalix.menupay.api.model.PaymentMethodModel
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.api.model.PrePayTips
import com.selsalix.menupay.common.MenuPayDialog
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.function.base.BaseActivity
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.creditCard.AddCreditCardWebViewController
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController
import com.selsalix.menupay.function.payments.ean.EanPhotoController
import com.selsalix.menupay.function.payments.loading.PaymentLoading
import com.selsalix.menupay.function.payments.payTip.PayTipController
import com.selsalix.menupay.function.payments.paymentMethod.PaymentMethod
import com.selsalix.menupay.function.payments.paymentMethod.PaymentMethodState
import com.selsalix.menupay.function.payments.pin.PinController
import com.selsalix.menupay.utils.BiometricUtil
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.centsToAmount
import com.selsalix.menupay.utils.extensions.getPx
import com.selsalix.menupay.utils.extensions.logError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.onClickWithDebounce
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import dk.mobilepay.sdk.MobilePay
import dk.mobilepay.sdk.ResultCallback
import dk.mobilepay.sdk.model.FailureResult
import dk.mobilepay.sdk.model.Payment
import dk.mobilepay.sdk.model.SuccessResult
import kotlinx.android.synthetic.main.controller_payment_confirm.view.*
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Conductor controller for the payment confirmation screen; it also receives saved tips from
 * PayTipController through PaymentTipInterface.
 */
class PaymentConfirmController() :
    BaseController(),
    PayTipController.PaymentTipInterface {

    /**
     * Sets the order and source through their delegated properties; the empty constructor is the
     * form Conductor can use when it recreates the controller.
     */
    constructor(confirmData: PrePayResponse, source: PaymentSource) : this() {
        this.confirmData = confirmData
        this.source = source
    }

    /**
     * Order data the machine starts from; its id is used for every payment-method and tips
     * request.
     */
    private var confirmData: PrePayResponse by ControllerDelegatedProperty()
    /**
     * Passed to PaymentSource.setCurrent each time the view is created.
     */
    private var source: PaymentSource by ControllerDelegatedProperty()
    /**
     * Assigned only in setupBottomSheet; showPaymentMethods and the collapse callback given to
     * bind both read it, so they must not run before onViewCreated finishes.
     */
    private lateinit var methodBottomSheetBehavior: BottomSheetBehavior<RelativeLayout>

    /**
     * Injected API client used for the tips, payment-method and set-method requests.
     */
    @Inject
    lateinit var appService: AppService

    /** region controller initialization */

    override var layoutId: Int = R.layout.controller_payment_confirm
    /**
     * RETAIN_DETACH keeps the view while the controller is detached, for example under a pushed
     * tips or PIN screen, so the filled adapters survive a return.
     */
    override val initialRetainViewMode: Controller.RetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    /** endregion */

    /** region machine initialization */

    private val machine by lazy { StateMachine(PaymentConfirmState(order = confirmData)) }

    /** endregion */

    /** region adapters */
    private val billAdapter = DelegateAdapter()
    /**
     * Rows for the bonus section, filled only when bonusAttributes changes.
     */
    private val bonusAdapter = DelegateAdapter()
    /**
     * Rows for the amount still to pay; these are left as they are while paymentAttributes is
     * null.
     */
    private val paymentAdapter = DelegateAdapter()

    /** endregion */

    /** region Lifecycle */

    override fun onViewCreated(view: View) {
        // Wires the three lists, the method picker, the buttons and the dining-type radio group;
        // every input only raises an event and the machine decides the reaction.
        super.onViewCreated(view)
        // bill
        containerView.paymentConfirmAttributeList.adapter = billAdapter
        containerView.paymentConfirmAttributeList.layoutManager =
            LinearLayoutManager(applicationContext)
        // bonus
        containerView.paymentConfirmBonusList.adapter = bonusAdapter
        containerView.paymentConfirmBonusList.layoutManager =
            LinearLayoutManager(applicationContext)
        // payment
        containerView.paymentConfirmPaymentList.adapter = paymentAdapter
        containerView.paymentConfirmPaymentList.layoutManager =
            LinearLayoutManager(applicationContext)

        // The picker gets the add-card opener, a selection callback mapped to
        // SelectedPaymentMethod with the account-money flag, and a trailing callback that
        // collapses the sheet.
        containerView.paymentConfirmPaymentMethodLayout.bind(
            this,
            ::openAddCard,
            { paymentMethod, selected ->
                machine.transition(
                    event = PaymentConfirmState.Event.SelectedPaymentMethod(
                        paymentMethod = paymentMethod,
                        accountMoneyEnabled = selected
                    )
                )
            }) {
            methodBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        containerView.paymentConfirmBack.onClick {
            router.handleBack()
        }
        containerView.paymentConfirmTip.onClick {
            machine.transition(PaymentConfirmState.Event.TappedTips)
        }
        containerView.paymentConfirmCreditCard.onClick {
            machine.transition(PaymentConfirmState.Event.TappedPaymentMethods())
        }
        // Pay goes through the debounced click helper, unlike the other buttons, which use plain
        // onClick.
        containerView.paymentConfirmPayButton.onClickWithDebounce {
            machine.transition(PaymentConfirmState.Event.TappedPay)
        }
        containerView.paymentConfirmCreditCard.creditCardChange.text =
            getString(R.string.payment_overview_changeCard)
        containerView.paymentConfirmCreditCard.creditCardNext.isVisible = true
        containerView.paymentConfirmCreditCard.setBackgroundColor(
            getColor(R.color.lightGray)
        )
        // Only the business and private buttons map to a DiningType event; any other checked id is
        // ignored.
        containerView.paymentConfirmMethodGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.paymentConfirmBusinessButton -> {
                    machine.transition(PaymentConfirmState.Event.TappedDiningType(DiningType.Business))
                }
                R.id.paymentConfirmPrivateButton -> {
                    machine.transition(PaymentConfirmState.Event.TappedDiningType(DiningType.Private))
                }
            }
        }
        TextViewCompat.setTextAppearance(
            containerView.paymentConfirmCreditCard.creditCardNumber,
            R.style.PaymentNormalText
        )
        PaymentSource.setCurrent(context, source)
        // Must stay after the bind call above and inside onViewCreated, because the lateinit
        // behavior is needed before any OpenPaymentMethods command can expand the sheet.
        setupBottomSheet()
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous state, which is null on the first emission, and the new
        // one; each part of the view is refreshed from them.
        machine.subscribeWithRx(this@PaymentConfirmController) { prevState, state ->
            containerView.paymentConfirmPayButton?.isEnabled =
                state.isUserSelectedType && state.paymentIsEnabled
            // Lists are rebuilt only when their pair changed; on the first emission prevState is
            // null, so null != pair is true and every list is filled once.
            if (prevState?.billAttributes != state.billAttributes) {
                Attribute.showInAdapter(
                    state.billAttributes.first,
                    state.billAttributes.second,
                    false,
                    billAdapter
                )
            }
            if (prevState?.bonusAttributes != state.bonusAttributes) {
                Attribute.showInAdapter(
                    state.bonusAttributes.first,
                    state.bonusAttributes.second,
                    false,
                    bonusAdapter
                )
            }
            containerView.paymentConfirmBonusContainer?.isVisible = state.bonusVisible
            val toPayData = state.paymentAttributes
            this@PaymentConfirmController.logError(toPayData)
            // A null paymentAttributes skips the refresh, so the previous rows stay while
            // paymentAttributesVisible decides whether the section shows.
            if (prevState?.paymentAttributes != toPayData && toPayData != null) {
                Attribute.showInAdapter(
                    toPayData.first,
                    toPayData.second,
                    false,
                    paymentAdapter
                )
            }
            containerView.paymentConfirmToBePaidContainer?.isVisible =
                state.paymentAttributesVisible
            // Title and logo update only when the method changes; a null icon clears the logo, and
            // the MobilePay logo gets width getPx(92) while other logos get getPx(37).
            if (prevState?.paymentMethod != state.paymentMethod) {
                val text = state.paymentMethod.title?.getText(context)
                containerView.paymentConfirmCreditCard?.creditCardNumber?.text = text
                val icon = state.paymentMethod.icon
                if (icon == null) {
                    containerView.paymentConfirmCreditCard?.creditCardLogo?.setImageDrawable(null)
                } else {
                    if (state.paymentMethod is PaymentMethod.MobilePay) {
                        containerView.paymentConfirmCreditCard?.creditCardLogo?.layoutParams?.width =
                            getPx(92).toInt()
                    } else {
                        containerView.paymentConfirmCreditCard?.creditCardLogo?.layoutParams?.width =
                            getPx(37).toInt()
                    }
                    containerView.paymentConfirmCreditCard?.creditCardLogo
                        ?.setImageResource(icon)
                }
            }

            containerView.paymentConfirmRestaurantName?.text = state.title
            containerView.paymentConfirmAddress?.text = state.address
            containerView.paymentConfirmTip?.isVisible = state.hasTips

            // Spinner and selected-method row are mutually exclusive: exactly one shows, depending
            // on isFetchingPayments.
            containerView.paymentConfirmSelectedPaymentMethodProgress?.isVisible =
                state.isFetchingPayments
            containerView.paymentConfirmSelectedPaymentMethod?.isVisible =
                !state.isFetchingPayments

            // Commands run on every emission except the first, so a command in the initial state
            // never runs.
            if (prevState != null) handleCommand(state.command)
        }
    }

    /**
     * Maps each machine command to one side effect; results come back as events, never as direct
     * view changes.
     */
    private fun handleCommand(command: PaymentConfirmState.Command?) {
        when (command) {
            // No command means the state change was display-only.
            null -> {}
            is PaymentConfirmState.Command.OpenTips -> router.pushControllerHorizontally(
                PayTipController(
                    this,
                    command.currency,
                    command.restaurantName,
                    command.restaurantAddress,
                    command.tips
                )
            )
            is PaymentConfirmState.Command.AddTipsToBill -> {
                addTipsToPayment(command.tips)
            }
            is PaymentConfirmState.Command.OpenEan -> openEan(command.prePayData)
            is PaymentConfirmState.Command.OpenMobilePay -> callMobilePay(command.prePayData)
            is PaymentConfirmState.Command.OpenPinCodeCreditCard -> openPin(
                command.prePayId, command.memberId, command.model
            )
            is PaymentConfirmState.Command.OpenPaymentMethods -> {
                showPaymentMethods(command.initialData)
            }
            is PaymentConfirmState.Command.SetNewPaymentMethod -> {
                setNewPaymentMethod(command.prePayId, command.selections)
            }
            // Carries no id of its own, so it uses the id of the order this controller was opened
            // with.
            PaymentConfirmState.Command.FetchPaymentMethods -> {
                getPaymentMethods(confirmData.id)
            }
            is PaymentConfirmState.Command.ConfirmCreditCardPayment -> payWithCreditCard(
                command.prePayId, command.model
            )
            is PaymentConfirmState.Command.ConfirmMobilePayPayment -> payWithMobilePay(
                command.prePayId, command.model
            )
            is PaymentConfirmState.Command.ShowBalanceDialog -> {
                showBalanceDialog(command.userBalance)
            }
            is PaymentConfirmState.Command.ShowConfirmation -> {
                // With the fingerprint preference on, the biometric dialog runs; its first
                // callback raises the PIN-window event and its second forwards the payload as a
                // fingerprint pay request.
                if (PreferenceUtils.getFingerprint(context)) {
                    // This cast throws ClassCastException if the hosting activity is not a
                    // BaseActivity.
                    val fragmentActivity = activity as BaseActivity
                    BiometricUtil.showBiometricDialog(fragmentActivity,
                        {
                            machine.transition(PaymentConfirmState.Event.ReceivedShowPinCodeWindow)
                        }) { payload ->
                        machine.transition(PaymentConfirmState.Event.ReceivedFingerprintPayRequest(payload))
                    }
                } else {
                    // Without the fingerprint preference, the PIN window is requested directly.
                    machine.transition(PaymentConfirmState.Event.ReceivedShowPinCodeWindow)
                }
            }
        }
    }

    /**
     * Offers the bonus balance; the amount is formatted from cents with centsToAmount and followed
     * by the currency symbol. Choose reopens the methods with TappedPaymentMethods(true), and skip
     * raises TappedSkipBonus.
     */
    private fun showBalanceDialog(userBalance: MenuCardBalance) {
        MenuPayDialog.Notification(
            title = getString(R.string.payment_menuPayBonbus_title),
            message = resources!!.getString(
                R.string.payment_menuPayBonbus_description,
                "${userBalance.amountInCents.centsToAmount()} ${userBalance.currency.symbol}"
            ),
            primaryButton = MenuPayDialog.Button(
                title = getString(R.string.payment_menuPayBonbus_choose),
                action = {
                    machine.transition(PaymentConfirmState.Event.TappedPaymentMethods(true))
                }),
            secondaryButton = MenuPayDialog.Button(
                title = getString(R.string.common_skip),
                action = {
                    machine.transition(PaymentConfirmState.Event.TappedSkipBonus)
                }
            )
        ).show(context)
    }

    /**
     * Posts the tips for this order; the updated order or Failed goes back to the machine, and the
     * subscription is bound until DESTROY_VIEW, so a late response after the view is destroyed is
     * not delivered.
     */
    private fun addTipsToPayment(tips: PrePayTips) {
        appService.addTipsToPayment(confirmData.id, tips)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = { response ->
                    machine.transition(PaymentConfirmState.Event.ReceivedUpdatedOrder(response))
                },
                onError = {
                    machine.transition(PaymentConfirmState.Event.Failed)
                }
            )
    }

    /**
     * Loads the methods available for the given prepay id; success raises ReceivedPaymentMethods
     * and any error raises Failed.
     */
    private fun getPaymentMethods(prePayId: Int) {
        appService.getPaymentMethods(prePayId).scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = { response ->
                    machine.transition(PaymentConfirmState.Event.ReceivedPaymentMethods(response))
                },
                onError = {
                    machine.transition(PaymentConfirmState.Event.Failed)
                }
            )
    }

    /**
     * Saves the chosen method; the returned order is delivered as ReceivedOrder (not
     * ReceivedUpdatedOrder, which the tips request uses).
     */
    private fun setNewPaymentMethod(prePayId: Int, method: PaymentMethodModel) {
        appService.setPaymentMethods(prePayId, method)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = { response ->
                    machine.transition(PaymentConfirmState.Event.ReceivedOrder(response))
                },
                onError = {
                    machine.transition(PaymentConfirmState.Event.Failed)
                }
            )
    }

    /**
     * Card payment is completed by PaymentLoading; this only pushes it with the prepay id and
     * model, and null as the third argument.
     */
    private fun payWithCreditCard(prePayId: Int, model: PayByCardModel) {
        router.pushControllerHorizontally(PaymentLoading(prePayId, model, null))
    }

    /**
     * MobilePay confirmation also goes through PaymentLoading, with the MobilePay model in place
     * of the card model.
     */
    private fun payWithMobilePay(prePayId: Int, model: PayByMobilePayModel) {
        router.pushControllerHorizontally(PaymentLoading(prePayId, model, null))
    }

    /**
     * Starts the MobilePay app for payment, or opens its download intent when it is not installed;
     * in that case no event reaches the machine.
     */
    private fun callMobilePay(prePayData: PrePayResponse) {
        if (MobilePay.getInstance().isMobilePayInstalled(context)) {
            val payment = Payment()
            // Pays the willPay amount when present, otherwise the order total.
            val d = prePayData.willPay?.paidMoney?.amount ?: prePayData.totalToPay.amount

            // Rounds to two decimals half-up, for example 99.5 becomes 99.50.
            payment.productPrice = BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP)
            // The prepay id is sent as the MobilePay order id.
            payment.orderId = prePayData.id.toString()

            startActivityForResult(
                MobilePay.getInstance().createPaymentIntent(payment),
                MOBILEPAY_PAYMENT_REQUEST_CODE
            )
        } else {
            startActivity(MobilePay.getInstance().createDownloadMobilePayIntent(context))
        }
    }

    private fun openEan(prePayData: PrePayResponse) {
        router.pushControllerHorizontally(EanPhotoController(prePayData))
    }

    /**
     * Pushed with PinController.TAG so the PIN screen can be looked up by tag in the router.
     */
    private fun openPin(prePayId: Int, memberId: Int, creditCardModel: PayByCardModel) {
        router.pushControllerHorizontally(
            PinController(prePayId, memberId, creditCardModel),
            PinController.TAG
        )
    }

    private fun openAddCard() {
        router.pushControllerHorizontally(
            AddCreditCardWebViewController(
                SignUpAddCardSuccessController.SuccessType.Payments
            )
        )
    }

    /**
     * Loads the picker with the machine's initial data before expanding, so the sheet does not
     * open with stale content.
     */
    private fun showPaymentMethods(initialData: PaymentMethodState.Event.ViewShown) {
        containerView.paymentConfirmPaymentMethodLayout.updateLayout(initialData)
        methodBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** endregion */

    /** region lifecycle methods */

    override fun onAttach(view: View) {
        // Refetches methods on every attach, so returning from a pushed screen such as add card
        // refreshes the list.
        super.onAttach(view)
        getPaymentMethods(confirmData.id)
    }

    /** endregion */

    /** region delegates */

    override fun onTipsSaved(cents: Int) {
        // Called by PayTipController with the tip amount in cents.
        machine.transition(PaymentConfirmState.Event.ReceivedTips(cents))
    }

    /** endregion */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with the MobilePay request code are handled here.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == MOBILEPAY_PAYMENT_REQUEST_CODE) {
            MobilePay.getInstance().handleResult(
                resultCode, data, object : ResultCallback {
                    override fun onSuccess(result: SuccessResult) {
                        machine.transition(PaymentConfirmState.Event.ReceivedMobilePaySuccess(result))
                    }

                    override fun onFailure(result: FailureResult) {
                        machine.transition(PaymentConfirmState.Event.ReceivedMobilePayFailure(result))
                    }

                    // A cancel only shows a toast and raises no event, so the machine stays where
                    // it was.
                    override fun onCancel(text: String) {
                        Toast.makeText(
                            context,
                            getString(R.string.general_cancel),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                })
        }
    }

    /**
     * Configures the methods sheet: a peek height of getPx(0) makes the collapsed sheet show
     * nothing even though it is not hideable.
     */
    private fun setupBottomSheet() {
        methodBottomSheetBehavior =
            BottomSheetBehavior.from(containerView.paymentConfirmPaymentMethodsContainer)
        methodBottomSheetBehavior.peekHeight = getPx(0).toInt()
        methodBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        methodBottomSheetBehavior.isHideable = false
        methodBottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheetView: View, slideOffset: Float) {
            }

            // Only COLLAPSED does anything: it asks the layout for its current selection; the
            // other states are no-ops.
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        containerView.paymentConfirmPaymentMethodLayout.getCurrentSelection()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Simple class name, for use as a router tag.
         */
        val TAG: String = PaymentConfirmController::class.java.simpleName
        /**
         * Matches the MobilePay result in onActivityResult to the request started in
         * callMobilePay.
         */
        private const val MOBILEPAY_PAYMENT_REQUEST_CODE = 1337
    }
}
