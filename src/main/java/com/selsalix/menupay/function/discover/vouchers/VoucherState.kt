/*
 * Reducer for the voucher dialog, where page indexes the voucher on screen and each event returns
 * a copy holding at most one command for the controller. ViewCreated sets totalPages to the list
 * size. Redeem, do-not-remind and close each advance page, and checkForMoreReminders turns a page
 * into ShowReminder or CloseDialog.
 */
package com.selsalix.menupay.function.discover.vouchers

import com.selsalix.menupay.api.model.VoucherModel
import com.trafi.state.State

/**
 * The totalPages default of 2 holds only until ViewCreated replaces it with vouchers.size.
 */
data class VoucherState(val command: Command? = null,
                        val vouchers: List<VoucherModel>,
                        val page: Int = 0,
                        val totalPages: Int = 2) : State<VoucherState, VoucherState.Event> {

    sealed class Event {
        object TappedRedeem : Event()
        object TappedDoNotRemindAgain : Event()
        object TappedClose : Event()
        object ViewCreated : Event()
        object RequiredToShowReminder : Event()
    }

    sealed class Command {
        object OpenRedeem : Command()
        object CloseDialog : Command()
        data class SetDoNotRemind(val voucherId: Int) : Command()
        data class ShowReminder(val voucher: VoucherModel) : Command()
    }

    override fun clearCommand(): VoucherState = copy(command = null)

    override fun reduce(event: Event): VoucherState {

        return when (event) {
            Event.TappedRedeem -> {
                copy(
                        command = Command.OpenRedeem,
                        page = page + 1
                )
            }
            // Reads the voucher id at the current page before page is incremented, so it targets
            // the voucher on screen.
            Event.TappedDoNotRemindAgain -> {
                copy(
                        command = Command.SetDoNotRemind(vouchers[page].voucherId),
                        page = page + 1
                )
            }
            // Picks the next command at once, unlike redeem and do-not-remind, which wait for the
            // controller's RequiredToShowReminder. With two vouchers at page 1, close gives page 2
            // and CloseDialog.
            Event.TappedClose -> {
                copy(
                        command = checkForMoreReminders(page + 1, totalPages),
                        page = page + 1
                )
            }
            // With an empty list, count and page are both 0, so the dialog gets CloseDialog at
            // once.
            Event.ViewCreated -> {
                val count = countVouchers()
                copy(
                        command = checkForMoreReminders(page, count),
                        totalPages = count
                )
            }
            Event.RequiredToShowReminder -> {
                copy(
                        command = checkForMoreReminders(page, totalPages)
                )
            }
        }
    }

    private fun checkForMoreReminders(page: Int, totalPages: Int): Command? {
        return when {
            page < totalPages -> {
                Command.ShowReminder(vouchers[page])
            }
            page >= totalPages -> Command.CloseDialog
            else -> null
        }
    }

    private fun countVouchers(): Int {
        return vouchers.size
    }
}
