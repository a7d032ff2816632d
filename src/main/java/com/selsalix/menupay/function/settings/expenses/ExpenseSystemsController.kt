/*
 * Shows the user's Acubiz expense setting as a single switch. It fetches the current status when
 * the view is created and posts the edited value when the user taps save. Back, switch and save
 * taps become events for a StateMachine over ExpenseSystemsState. postViewCreated subscribes to
 * that machine, redraws panels, switch and loading from each state, and runs each state's command
 * as a network call. Call results return as events, except a successful save, which leaves the
 * screen through router.handleBack.
 */
package com.selsalix.menupay.function.settings.expenses

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.UserExpenseSystem
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.MenuPaySwitch
import com.trafi.state.StateMachine
import io.reactivex.Completable
import javax.inject.Inject

class ExpenseSystemsController : BaseController() {

    override var layoutId: Int = R.layout.controller_expese_systems
    /**
     * Created lazily on first use, starting from the default state: no command, not loading, no
     * response, switch off.
     */
    private val machine by lazy { StateMachine(ExpenseSystemsState()) }
    /**
     * lateinit, so it must be injected before either network method runs; reading it earlier
     * throws.
     */
    @Inject
    lateinit var appService: AppService


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val back = containerView.findViewById<ImageView>(R.id.appBarBack)
        back.onClick { router.handleBack() }

        // A toggle only updates isAcubizActive in the state; nothing is sent until save is tapped.
        containerView.findViewById<MenuPaySwitch>(R.id.expensesAcubizSwitch).onCheckedChange {
            machine.transition(ExpenseSystemsState.Event.SwitchedAcubizButton(it))
        }

        val btnSave = containerView.findViewById<Button>(R.id.expensesSave)
        btnSave.onClick { machine.transition(ExpenseSystemsState.Event.TappedSave) }

    }

    override fun postViewCreated(view: View) {
        // The listener receives the previous and the new state; old is null on the first delivery,
        // which the checks below rely on.
        machine.subscribeWithRx(this) { old, new ->

            if (new.expenseResponse != null) {
                containerView.findViewById<RelativeLayout>(R.id.expensesMainContainer).visibility = View.VISIBLE
                containerView.findViewById<RelativeLayout>(R.id.expensesNotAvailable).visibility = View.GONE
            } else {
                containerView.findViewById<RelativeLayout>(R.id.expensesMainContainer).visibility = View.GONE
                containerView.findViewById<RelativeLayout>(R.id.expensesNotAvailable).visibility = View.VISIBLE
            }

            // The switch is written on the first delivery and afterwards only when the stored
            // value differs from the previous state.
            if (old == null || old.isAcubizActive != new.isAcubizActive) {
                containerView.findViewById<MenuPaySwitch>(R.id.expensesAcubizSwitch).setChecked(new.isAcubizActive)
            }

            showLoading(new.isLoading)


            // Commands are only handled on transitions, not on the initial state
            old?.apply {
                // The branches cover both Command subclasses and null, so the when is exhaustive.
                when (new.command) {
                    is ExpenseSystemsState.Command.FetchExpensesStatus -> getUserExpenseData()
                    is ExpenseSystemsState.Command.SaveChanges -> saveUserExpenseChanges(new.command.model)
                    null -> {}
                }
            }

        }

        // Sent only after subscribing, so the resulting fetch command arrives as a transition and
        // is handled.
        machine.transition(ExpenseSystemsState.Event.ViewCreated)
    }

    /**
     * On success, ReceivedResponse fills expenseResponse and the switch; on failure, the error is
     * parsed with Config.moshi and sent as ReceivedError, which only clears loading. The
     * subscription is bound until DESTROY_VIEW.
     */
    private fun getUserExpenseData() {
        appService.getUserExpenseSystemStatus()
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                { this.machine.transition(ExpenseSystemsState.Event.ReceivedResponse(it)) },
                { this.machine.transition(ExpenseSystemsState.Event.ReceivedError(it.apiFieldError(Config.moshi))) })
    }

    /**
     * A successful post sends no event and just leaves the screen; a failure clears loading and
     * keeps the user's switch value on screen.
     */
    private fun saveUserExpenseChanges(model: UserExpenseSystem) {
        appService.postUserExpenseSystemStatus(model)
            .scheduleAsPostRequest()
            .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW),
                { router.handleBack() },
                { this.machine.transition(ExpenseSystemsState.Event.ReceivedError(it.apiFieldError(Config.moshi))) })
    }
}
