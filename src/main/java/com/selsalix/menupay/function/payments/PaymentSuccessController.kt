/*
 * Shows the screen that follows a completed payment: a receipt summary, a receipt bottom sheet
 * that can collapse and expand, and actions to add a note or photo, send the receipt to Acubiz, or
 * close. Button taps only send events to a StateMachine whose first state is built from the
 * payment response. postViewCreated subscribes to that machine and redraws the note labels on
 * every state. It rebuilds the receipt views when the response data changes and runs the command
 * carried by any state reached by a transition. A saved note or photo comes back through
 * onDataSaved as another event.
 */
package com.selsalix.menupay.function.payments

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Router
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.PaymentSuccessResponse
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.experience.RateExperienceController
import com.selsalix.menupay.function.experience.ThankYouController
import com.selsalix.menupay.function.payments.paymentConfirm.PaymentSource
import com.selsalix.menupay.function.profile.myReceipts.details.ReceiptDetailsView
import com.selsalix.menupay.function.profile.myReceipts.edit.EditNotePhotoController
import com.selsalix.menupay.main.MainController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.Deeplinks
import com.selsalix.menupay.utils.extensions.clearRouterBackStackWithController
import com.selsalix.menupay.utils.extensions.formatSecondsToFullDate
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.px
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject

class PaymentSuccessController() : BaseController(),
    EditNotePhotoController.NoteOrPhotoInterface {
    override var layoutId = R.layout.controller_payment_success

    private lateinit var receiptBottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    @Inject
    lateinit var rootRouter: Router

    @Inject
    lateinit var analytics: Analytics

    /**
     * The secondary constructor sets this value, and it must be set before machine is first read,
     * because the lazy initializer reads it.
     */
    private var responseData: PaymentSuccessResponse by ControllerDelegatedProperty()

    /**
     * The machine is built on first access, from postViewCreated or a tap. Its starting comment
     * and photo come from the response, so a receipt that already has a note starts in the edit
     * state.
     */
    private val machine: StateMachine<PaymentSuccessState, PaymentSuccessState.Event> by lazy {
        StateMachine(
            initialState = PaymentSuccessState(
                responseData = responseData,
                comment = responseData.comment,
                photo = responseData.photoUrl
            )
        )
    }

    constructor(responseData: PaymentSuccessResponse) : this() {
        this.responseData = responseData
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The close action depends on where the payment came from, as reported by
        // PaymentSource.getCurrent. GiftCard resets the root back stack to MainController,
        // DiningDays pushes the thank-you screen, and Other pushes the rating screen for this
        // transaction.
        containerView.findViewById<ImageView>(R.id.paymentSuccessClose).onClick {

            when (PaymentSource.getCurrent(context)) {
                PaymentSource.GiftCard -> rootRouter.clearRouterBackStackWithController(
                    MainController()
                )
                PaymentSource.DiningDays -> openThankYou()
                PaymentSource.Other -> openRateExperience(responseData.transactionId)
            }
        }
        containerView.findViewById<TextView>(R.id.paymentSuccessAddNote).onClick {
            // Both add-note buttons send the same event, and the resulting command is handled in
            // postViewCreated.
            machine.transition(PaymentSuccessState.Event.TappedAddNoteOrPhoto)
        }
        containerView.findViewById<TextView>(R.id.paymentSuccessAddNoteSheet).onClick {
            machine.transition(PaymentSuccessState.Event.TappedAddNoteOrPhoto)
        }

        // Analytics is only tracked once injection has happened
        if (::analytics.isInitialized) {
            analytics.trackThankYou(responseData)
        }

        // The Acubiz button is only shown when setupView finds isAcubizEnabled true, but its
        // handler is attached either way.
        containerView.findViewById<TextView>(R.id.paymentSuccessSendAcubiz).onClick {
            machine.transition(PaymentSuccessState.Event.TappedSendToAcubiz)
        }
    }

    /**
     * Every lookup here uses a safe call, so a layout without one of these views just skips that
     * field.
     */
    private fun setupView(responseData: PaymentSuccessResponse) {
        containerView.findViewById<TextView>(R.id.paymentSuccessSendAcubiz)
            ?.isVisible = responseData.isAcubizEnabled
        containerView.findViewById<TextView>(R.id.paymentSuccessPrice)?.text =
            responseData.totalAmountBeforeDiscount.centsWithSymbol
        containerView.findViewById<TextView>(R.id.paymentSuccessAddress)?.text =
            responseData.address ?: ""
        containerView.findViewById<TextView>(R.id.paymentSuccessRestName)?.text =
            responseData.title
        // For transactionId 123 the text becomes the localized label, a space, then "#123".
        containerView.findViewById<TextView>(R.id.paymentSuccessOrderId)?.text =
            getString(R.string.payment_success_order_id) + " " + "#${responseData.transactionId}"
        containerView.findViewById<TextView>(R.id.paymentSuccessDate)?.text =
            responseData.date.formatSecondsToFullDate()
        containerView.findViewById<TextView>(R.id.paymentSuccessAfterDiscount)?.text =
            getString(R.string.payment_receipt_amountAfterDiscount) + " " + responseData.totalPaid.centsWithSymbol

        // A null bill or bonus attribute list is passed as an empty list, so the receipt view
        // never receives null for them.
        containerView.findViewById<ReceiptDetailsView>(R.id.paymentSuccessReceiptDetails)
            ?.setReceipt(

                responseData.billAttributes ?: listOf(),
                responseData.bonusAttributes ?: listOf(),
                responseData.paidWith,
                responseData.totalPaid
            )


        // This must run before the header click handler below can fire, because that handler reads
        // the lateinit receiptBottomSheetBehavior.
        setupBottomSheet()

        containerView.findViewById<TextView>(R.id.paymentSuccessReceiptHeader)?.apply {
            onClick {
                // Only a collapsed sheet expands. Any other state, including dragging or settling,
                // collapses it.
                if (receiptBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    receiptBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else
                    receiptBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            }
        }

    }

    private fun setupBottomSheet() {
        receiptBottomSheetBehavior = BottomSheetBehavior.from(
            containerView.findViewById<LinearLayout>(R.id.paymentSuccessBottomSheet)
        )
        receiptBottomSheetBehavior.apply {
            // The collapsed sheet keeps a 44-unit strip visible, converted by the px extension.
            // Since isHideable is false, the user cannot swipe it fully away.
            peekHeight = 44.px.toInt()
            state = BottomSheetBehavior.STATE_COLLAPSED
            isHideable = false
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

                // The header label follows the sheet: collapsed shows the full-receipt text and
                // expanded shows the close text. Intermediate states leave the label unchanged.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            containerView.findViewById<TextView>(R.id.paymentSuccessReceiptHeader)
                                .setText(R.string.payment_success_full_receipt)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            containerView.findViewById<TextView>(R.id.paymentSuccessReceiptHeader)
                                .setText(R.string.general_close)

                        }
                    }
                }

            })

        }
    }

    override fun postViewCreated(view: View) {
        // Each emitted state updates both note buttons: they read edit when a note or photo
        // exists, and add otherwise.
        machine.subscribeWithRx(rxController = this) { oldState, state ->

            if (state.notesOrPhotoExists) {
                containerView.findViewById<TextView>(R.id.paymentSuccessAddNote)?.text =
                    context.getText(R.string.payment_success_edit_note_or_photo)
                containerView.findViewById<TextView>(R.id.paymentSuccessAddNoteSheet)?.text =
                    context.getText(R.string.payment_success_edit_note_or_photo)
            } else {
                containerView.findViewById<TextView>(R.id.paymentSuccessAddNote)?.text =
                    context.getText(R.string.payment_success_add_note_or_photo)
                containerView.findViewById<TextView>(R.id.paymentSuccessAddNoteSheet)?.text =
                    context.getText(R.string.payment_success_add_note_or_photo)
            }
            // On the first emission oldState is null, so the comparison is true and the receipt
            // views are filled once. Later they are only rebuilt if responseData itself changes.
            if (oldState?.responseData != state.responseData) {
                setupView(state.responseData)
            }
            // The first emission is only used for drawing, so commands run only for states reached
            // through a transition.
            if (oldState == null) return@subscribeWithRx
            // A state without a command ends handling here.
            when (val command = state.command ?: return@subscribeWithRx) {
                is PaymentSuccessState.Command.OpenAddNoteOrPhoto -> {
                    openAddNoteOrPhoto(
                        command.receiptId,
                        command.comment,
                        command.photoUrl,
                        state.responseData.paidWith.eanPayment,
                    )
                }
                is PaymentSuccessState.Command.SendDeeplinkToAcubiz -> {
                    // The Acubiz deeplink needs an Activity, so baseActivity is cast to one. The
                    // amounts, date and receipt URL all come from the command.
                    Deeplinks.sendReceiptToAcubiz(
                        this.baseActivity as Activity,
                        command.transactionId,
                        command.totalAmount,
                        command.amountBeforeDiscount,
                        command.discountAmount,
                        command.currencySign,
                        command.date,
                        command.receiptUrl
                    )
                }
            }
        }
    }

    private fun openAddNoteOrPhoto(
        receiptId: Long,
        comment: String?,
        photoUrl: String?,
        isEan: Boolean
    ) {
        // This controller is passed as the NoteOrPhotoInterface, so the edit screen reports saved
        // data back through onDataSaved.
        router.pushControllerHorizontally(
            EditNotePhotoController(
                receiptId = receiptId,
                comment = comment,
                photoUrl = photoUrl,
                isEan = isEan,
                this@PaymentSuccessController
            )
        )
    }


    private fun openRateExperience(transactionId: Int) {
        router.pushControllerHorizontally(RateExperienceController(transactionId))
    }

    private fun openThankYou() {
        router.pushControllerHorizontally(ThankYouController(false))
    }

    /**
     * Back is always consumed: instead of popping this screen, it resets the root router to
     * MainController, the same as the gift-card close path.
     */
    override fun handleBack(): Boolean {
        rootRouter.clearRouterBackStackWithController(MainController())
        return true
    }

    override fun onDataSaved(comment: String?, photo: String?) {
        // The new comment and photo go through the machine, whose next state switches the note
        // button labels between add and edit.
        machine.transition(PaymentSuccessState.Event.ChangedNotesOrPhoto(comment, photo))
    }
}
