/*
 * Shows the gift balance in a list driven by a StateMachine over GiftsTabState. postViewCreated
 * handles each state change: the state's command either starts a network fetch or shows an error
 * dialog, and its listState is bound to the adapter. The fetch sends its result or error back into
 * the machine as events, which closes the loop.
 */
package com.selsalix.menupay.function.balance.giftsTab

import android.view.View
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
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_balance_page.*

class GiftsTabController : BaseController() {
	@Inject
	lateinit var appService: AppService

	override var layoutId: Int = R.layout.controller_balance_page

	private val adapter = DelegateAdapter()
	private val disposable = CompositeDisposable()
	private val machine by lazy { StateMachine<GiftsTabState, GiftsTabState.Event>(GiftsTabState()) }

	override fun onViewCreated(view: View) {
		balancePageList.adapter = adapter
		balancePageList.layoutManager = LinearLayoutManager(applicationContext)
	}

	override fun postViewCreated(view: View) {
		// Commands run only when a previous state exists, so the first emission only binds the
		// list.
		machine.subscribeWithRx(this) { state, newState ->
				if (state != null) {
					when (val command = newState.command) {
						is GiftsTabState.Command.FetchGiftsBalance -> getGiftsBalance()
						is GiftsTabState.Command.ShowError ->
							command.message?.let { showErrorDialog(it) }
						null -> {}
					}
				}
				// Loading and Empty are not data classes, so two separate instances compare
				// unequal and the list rebinds, while Items compares its lists by content.
				if (newState.listState != state?.listState) {
					newState.listState.bindToAdapter(adapter,
						{ BonusGiftDisplayableItem(it) },
						{ LoadingDisplayableItem() },
						onEmpty = {
							balancePageMessageView.text = resources?.getString(R.string.balance_bonus_no_gifts)
							balancePageMessageView.visibility = View.VISIBLE
						},
						onNotEmpty = {
							balancePageMessageView.visibility = View.GONE
						})
				}

			}
		// Starting with this event yields the FetchGiftsBalance command handled above.
		machine.transition(GiftsTabState.Event.RequestedGiftsBalance)
	}

	private fun getGiftsBalance() {
		// Both outcomes return to the machine as events; the subscription ends at DESTROY_VIEW and
		// is also held in disposable.
		appService.getGiftsBalance()
			.scheduleAsGetRequest()
			.subscribeWithComposerError(
				bindUntilEvent(ControllerEvent.DESTROY_VIEW),
				{ machine.transition(GiftsTabState.Event.ReceivedGiftsBalance(it)) },
				{ machine.transition(GiftsTabState.Event.ReceivedError(it.apiError(Config.moshi))) },
			)
			.addTo(disposable)
	}
}
