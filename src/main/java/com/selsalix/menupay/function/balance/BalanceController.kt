/*
 * Builds the balance screen: a title bar, a link to an info screen, a two-tab pager, a
 * multi-currency balance view and a balance text. A StateMachine of BalanceState drives the
 * loading indicator and error dialogs. The machine's subscription is set up in postViewCreated and
 * then gets one event. Each time the controller attaches, it subscribes both to BalanceManager's
 * cached balances and to a new AppService request. Both subscriptions end on DETACH.
 */
package com.selsalix.menupay.function.balance

import android.view.View
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_balance.view.*

class BalanceController() : BaseController() {
    override var layoutId: Int = R.layout.controller_balance

    @Inject
    lateinit var appService: AppService


    private val machine by lazy { StateMachine(BalanceState()) }
    @Inject
    lateinit var balanceManager: BalanceManager

    override fun onViewCreated(view: View) {
        containerView.appBarTitle.text = getString(R.string.balance_title)
        containerView.appBarBack.onClick { router.handleBack() }
        containerView.balanceReadHowToButtonContainer.onClick {
            router.pushControllerHorizontally(InfoController())
        }
        // The adapter keeps this controller as its host, so the tab pages live in child routers of
        // this controller. setupWithViewPager then takes the tab titles from the adapter's
        // getPageTitle.
        containerView.balanceViewPager?.adapter = BalancePagerAdapter(this)
        containerView.balanceTabLayout?.setupWithViewPager(containerView.balanceViewPager)

    }

    override fun postViewCreated(view: View) {
        // The subscription is made before the transition below, so the state that the transition
        // produces reaches this callback.
        machine.subscribeWithRx(this) { oldState, newState ->
            oldState ?: return@subscribeWithRx
            ((newState.command) as? BalanceState.Command.ShowError)?.let {
                // A ShowError with a null message shows no dialog.
                it.message?.let { message -> showErrorDialog(message) }
            }
            // Runs on every later emission, so the loading indicator always matches the newest
            // state.
            showLoading(newState.isLoading)
        }
        machine.transition(BalanceState.Event.RequestedBonusInfo)
    }


    override fun onAttach(view: View) {
        super.onAttach(view)
        // getBalances replays the latest cached response as soon as it subscribes, and only if
        // fetchBalances has already succeeded. The view then gets the balances and selects the
        // first balance's currency.
        balanceManager.getBalances()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DETACH), onSuccess = {
                containerView.multiBalanceView.balances = it.balances
                balanceManager.selectedCurrency?.let {
                    containerView.multiBalanceView.selectCurrency(it)
                }
            })

        // This is a separate network request and does not go through BalanceManager's cache. It
        // only fills the descriptive text.
        appService.getBalances()
            .scheduleAsGetRequest()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DETACH)) {
                containerView.balanceText.text = it.localizedDescription
            }
    }
}
