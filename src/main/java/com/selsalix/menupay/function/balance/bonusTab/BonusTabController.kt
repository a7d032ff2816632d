/*
 * Shows the bonus balance as a list, driven by a state machine. onViewCreated attaches the
 * adapter, then postViewCreated subscribes to state changes and sends the first request event. The
 * reducer turns that event into a fetch command, which the subscriber runs by calling the API. The
 * response or error comes back as an event that updates the list or shows an error dialog.
 */
package com.selsalix.menupay.function.balance.bonusTab

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.balance.BonusGiftDisplayableItem
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.selsalix.menupay.views.LoadingDisplayableItem
import com.trafi.state.StateMachine

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.controller_balance_page.*

import javax.inject.Inject

class BonusTabController : BaseController() {
	@Inject lateinit var appService: AppService
	override var layoutId: Int = R.layout.controller_balance_page

	val adapter = DelegateAdapter()
	private val disposable = CompositeDisposable()

	/**
	 * Created on first use in postViewCreated; every event for this screen goes through this one
	 * instance.
	 */
	private val machine by lazy { StateMachine(BonusTabState()) }

	override fun onViewCreated(view: View) {
		balancePageList.adapter = adapter
		balancePageList.layoutManager = LinearLayoutManager(applicationContext)
	}

	override fun postViewCreated(view: View) {
		machine.subscribeWithRx(this) { prevState, newState ->
			// Commands are only handled once a previous state exists
			prevState?.let {
				when (newState.command) {
					is BonusTabState.Command.FetchBonusBalance -> {
						getBonusBalance()
					}
					is BonusTabState.Command.ShowError -> {
						// A null message, as when no API error was decoded, shows no dialog.
						newState.command.message?.let { msg ->
							showErrorDialog(msg)
						}
					}
					null -> {}
				}
			}

			// Rebinding is skipped when the list state equals the previous one. The third callback
			// shows the no-bonuses text and the fourth hides it.
			if (newState.listState != prevState?.listState) newState.listState.bindToAdapter(
				adapter,
				{ BonusGiftDisplayableItem(it) },
				{ LoadingDisplayableItem() },
				{
					balancePageMessageView?.text = resources?.getString(R.string.balance_bonus_no_bonuses)
					balancePageMessageView?.isVisible = true
				},
				{ balancePageMessageView?.isVisible = false }
			)
		}
		// Sent after subscribing so that the FetchBonusBalance command it produces reaches the
		// handler above.
		machine.transition(BonusTabState.Event.RequestedBonusBalance)
	}

	fun getBonusBalance() {
		// Success and failure both feed back as events. The request is dropped when the view is
		// destroyed.
		appService.getBonusesBalance()
			.scheduleAsGetRequest()
			.subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
				{ resp -> machine.transition(BonusTabState.Event.ReceivedBonusBalance(resp)) },
				{ machine.transition(BonusTabState.Event.ReceivedError(it.apiError(Config.moshi))) }
			)
			.addTo(disposable)
	}
}
