/*
 * Shows a dialog that steps through a list of vouchers one at a time. Each voucher can be
 * redeemed, muted or closed. Button taps become events on a state machine over VoucherState. The
 * new state's command is run in postViewCreated. After opening redeem or sending the mute request,
 * the controller fires RequiredToShowReminder so the reducer shows the next voucher or closes.
 */
package com.selsalix.menupay.function.discover.vouchers

import android.view.View

import com.bluelinelabs.conductor.Router
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.VoucherModel
import com.selsalix.menupay.function.base.AlertController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.discover.giftCards.redeemGift.RedeemGiftController
import com.selsalix.menupay.function.discover.vouchers.VoucherState.Command
import com.selsalix.menupay.function.discover.vouchers.VoucherState.Event
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_voucher_dialog.view.*

import javax.inject.Inject

class VoucherController() : AlertController() {

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var rootRouter: Router

    /**
     * Built on first use from vouchers, so vouchers must already be set before any tap or
     * subscription touches it.
     */
    private val machine by lazy {
        StateMachine(VoucherState(vouchers = vouchers))
    }

    override var layoutId = R.layout.controller_voucher_dialog

    constructor(vouchers: List<VoucherModel>) : this() {
        this.vouchers = vouchers
    }

    var vouchers: List<VoucherModel> by ControllerDelegatedProperty()

    override fun onViewCreated(view: View) {
        containerView.voucherDialogRedeemButton.onClick {
            machine.transition(Event.TappedRedeem)
        }

        containerView.voucherDialogRemindButton.onClick {
            machine.transition(Event.TappedDoNotRemindAgain)
        }

        containerView.voucherDialogCloseButton.onClick {
            machine.transition(Event.TappedClose)
        }
    }

    override fun postViewCreated(view: View) {
        // The callback gets the previous and the new state. Calls with no previous state are
        // ignored, so only transitions run commands.
        machine.subscribeWithRx(this) { state, newState ->
            if (state == null) return@subscribeWithRx

            val command = newState.command
            when(command){
                Command.OpenRedeem -> {
                    rootRouter.pushControllerHorizontally(RedeemGiftController())
                    // Redeem has already advanced page, so this asks the reducer for the next
                    // voucher or a close.
                    machine.transition(Event.RequiredToShowReminder)
                }
                is Command.SetDoNotRemind -> {
                    // The dialog moves on without waiting for the result. The request outlives the
                    // view, which closes right after the last voucher.
                    appService.dontRemindToRedeemVoucher(command.voucherId)
                            .scheduleAsPostRequest()
                            .subscribe({}, {})
                    machine.transition(Event.RequiredToShowReminder)
                }
                // Reached once page passes the last voucher. It goes back through this
                // controller's own router, not rootRouter.
                Command.CloseDialog -> router.handleBack()
                is Command.ShowReminder -> {
                    containerView.voucherDialogTitle.text = command.voucher.title
                }
                null -> {}
            }

        }

        // Fired only after subscribing, so the first ShowReminder, or the immediate CloseDialog
        // for an empty list, reaches the callback above.
        machine.transition(Event.ViewCreated)
    }
}
