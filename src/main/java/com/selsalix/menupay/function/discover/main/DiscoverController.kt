/*
 * Shows the discover tab as a list of sections driven by a StateMachine over DiscoverState. Taps,
 * pull-to-refresh, push messages and network results all enter the machine as events. Each new
 * state is rendered (header image, refresh spinner, section list), and then its commands are
 * carried out, mostly by pushing controllers on the root router or by starting API calls whose
 * results come back as further events. Network subscriptions end at view destruction or at detach,
 * so callbacks stop once the view is gone. The renderer is subscribed in postViewCreated before
 * ViewCreated is sent, so it sees the commands that event produces.
 */
package com.selsalix.menupay.function.discover.main

import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.CreditCardExpiationResponse
import com.selsalix.menupay.api.model.FavoritedRestaurant
import com.selsalix.menupay.api.model.VoucherModel
import com.selsalix.menupay.common.MenuPayDialog
import com.selsalix.menupay.firebase.SilentPushRepo
import com.selsalix.menupay.function.balance.BalanceController
import com.selsalix.menupay.function.balance.BalanceManager
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.selsalix.menupay.function.base.AlertControllerBuilder
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.IntermediateAction
import com.selsalix.menupay.function.base.IntermediateController
import com.selsalix.menupay.function.discover.discounts.DiscountController
import com.selsalix.menupay.function.discover.main.items.DiscoverSectionItem
import com.selsalix.menupay.function.discover.main.tickets.TicketsController
import com.selsalix.menupay.function.discover.search.SearchController
import com.selsalix.menupay.function.discover.vouchers.VoucherController
import com.selsalix.menupay.function.eventService.EventServiceController
import com.selsalix.menupay.function.profile.ProfileController
import com.selsalix.menupay.function.profile.paymentCards.PaymentCardsController
import com.selsalix.menupay.function.restaurants.dinner.DinnerDetailsController
import com.selsalix.menupay.function.restaurants.regular.RegularRestDetailsController
import com.selsalix.menupay.main.MainController
import com.selsalix.menupay.main.TabController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.showNotificationDialog
import com.selsalix.menupay.utils.extensions.simpleLoad
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import io.reactivex.Completable
import kotlinx.android.synthetic.main.controller_discover.*
import javax.inject.Inject

/**
 * Implements TabController so the hosting tab container can call onTabOpened when this tab becomes
 * visible.
 */
class DiscoverController : BaseController(), TabController {
    @Inject
    lateinit var rootRouter: Router
    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var balanceManager: BalanceManager
    @Inject
    lateinit var silentPushRepo: SilentPushRepo
    @Inject
    lateinit var analytics: Analytics

    /**
     * With RETAIN_DETACH, Conductor keeps the view while the controller is detached, for example
     * when another tab is shown, so the list and header survive without being rebuilt.
     */
    override val initialRetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    override var layoutId = R.layout.controller_discover

    /**
     * Lazily built on first use. It holds the only DiscoverState, and every change to the screen
     * goes through transition.
     */
    private val machine by lazy { StateMachine(DiscoverState()) }
    /**
     * The adapter belongs to the controller, not to the view; onViewCreated attaches it to each
     * new RecyclerView.
     */
    private val adapter = DelegateAdapter()

    override fun onViewCreated(view: View) {
        with(discoverSingleBalanceView){
            // Pushed on the injected root router rather than on a tab-level router.
            onClick { rootRouter.pushControllerHorizontally(BalanceController()) }
        }
        discoverRefreshLayout?.run {
            setOnRefreshListener {
                // Only the event is sent here; the spinner is switched off later by the renderer,
                // which mirrors new.isLoading.
                machine.transition(DiscoverState.Event.PulledToRefresh)
            }
        }
        with(discoverRecyclerView){
            layoutManager = LinearLayoutManager(this@DiscoverController.context)
            adapter = this@DiscoverController.adapter
        }
    }
    override fun postViewCreated(view: View) {
        // old is null on the first emission, so every diff below is true the first time that
        // sections are present.
        machine.subscribeWithRx(this, { old, new ->
            if(new.headerImage == null){
                discoverHeader?.isVisible = false
            }else{
                discoverHeader?.isVisible = true
                discoverHeader?.simpleLoad(new.headerImage)
            }

            discoverRefreshLayout?.isRefreshing = new.isLoading
            val diffSections     = new.sections != old?.sections
            val diffContent      = new.content != old?.content
            val diffSectionsItem = new.loadingSections != old?.loadingSections
            // The list is rebuilt only when sections, content or the loading set changed, and only
            // once sections exist; a change to isLoading alone leaves the adapter untouched.
            if ((diffSections || diffContent || diffSectionsItem) && new.sections != null) {
                val sections = new.sections.sections
                // Each section becomes one item. Its content is matched by sectionId and is null
                // until fetched, and its loading flag comes from loadingSections. For example,
                // section 5 with no content and id 5 in loadingSections gives an item with null
                // items and loading true.
                val list     = sections.map { section ->
                    val loading  = new.loadingSections.contains(section.id)
                    val content  = new.content.find { it.content.sectionId == section.id }
                    DiscoverSectionItem(section, content?.content?.items, loading) { item, clickType ->
                        machine.transition(DiscoverState.Event.TappedSectionItem(item, clickType))
                    }
                }
                // Posted to the view's message queue, so the adapter update runs after this
                // callback returns.
                view.post { adapter.updateItems(list) }
            }
            // Every command in the new state runs on each emission, in list order.
            new.commands.forEach { command ->
                when (command) {
                    is DiscoverState.Command.OpenTicketList -> {
                        rootRouter.pushControllerHorizontally(TicketsController(command.sectionId))
                    }
                    is DiscoverState.Command.OpenRestaurantsList -> {
                        rootRouter.pushControllerHorizontally(SearchController(command.sectionId))
                    }
                    is DiscoverState.Command.OpenEventServices -> {
                        analytics.trackEventService()
                        rootRouter.pushControllerHorizontally(EventServiceController())
                    }
                    is DiscoverState.Command.OpenGiftCards      -> {
                        // The trial flag is read from preferences when the command runs, not
                        // cached.
                        val isTrial = PreferenceUtils.getIsTrial(context)
                        rootRouter.pushControllerHorizontally(IntermediateController(IntermediateAction.GiftCards(isTrial)))
                    }
                    is DiscoverState.Command.OpenCustomUrl -> {
                        navigateToWebView(command.url)
                    }
                    is DiscoverState.Command.OpenRestaurant -> {
                        rootRouter.pushControllerHorizontally(RegularRestDetailsController(command.restaurantId))
                    }
                    is DiscoverState.Command.OpenTicket        -> {
                        rootRouter.pushControllerHorizontally(DinnerDetailsController(command.ticketId))
                    }
                    is DiscoverState.Command.ShowDiscountInfo  -> {
                        val controller = AlertControllerBuilder(baseActivity, DiscountController())
                        controller.show()
                    }
                    is DiscoverState.Command.FetchBalances     -> {
                        refreshBalance()
                    }
                    is DiscoverState.Command.FetchSections     -> {
                        // Only a success handler is passed, so a failure goes to
                        // subscribeWithComposerError's own error path and no event is sent.
                        appService.getDiscoverSections()
                                .scheduleAsGetRequest()
                                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                                    machine.transition(DiscoverState.Event.FetchedSections(it))
                                })

                    }
                    is DiscoverState.Command.FetchSectionContent -> {
                        // The requested page travels with the result so that the state can place
                        // the content. A failure reports only the section id.
                        appService.getDiscoverSectionContent(command.sectionId, command.page)
                                .scheduleAsGetRequest()
                                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                                    machine.transition(DiscoverState.Event.FetchedSectionContent(it, command.page))
                                }, { machine.transition(DiscoverState.Event.FailedToFetchSectionContent(command.sectionId)) })
                    }
                    is DiscoverState.Command.GetNewestAppVersion -> {
                        getNewestAppVersion()
                    }
                    is DiscoverState.Command.ShowAppVersionNotification -> {
                        activity?.showNotificationDialog(command.title, command.message, command.buttonTitle, command.mandatory)
                    }
                    is DiscoverState.Command.GetVouchers -> {
                        getVouchers()
                    }
                    is DiscoverState.Command.ShowVouchers -> {
                        showRedeemGiftReminder(command.vouchers)
                    }
                    is DiscoverState.Command.GetExpiredCreditCards -> {
                        getCardsExpiration()
                    }
                    is DiscoverState.Command.ShowCardExpirationNotification -> {
                        val isTrial = PreferenceUtils.getIsTrial(context)
                        // Trial users get the yellow expiry icon.
                        val icon    = if (isTrial) R.drawable.ic_card_expire_yellow else R.drawable.ic_card_expire

                        // A string resource, when given, wins over the plain title; the same rule
                        // applies to the description below.
                        val title = (command.titleRes?.let { getString(it) } ?: command.title)
                        // The second button mutes the reminder for every card id in the command,
                        // one request per card.
                        val button = MenuPayDialog.Button(getString(R.string.notification_card_dontShowAgain)){
                            doNotRemindCreditCard(command.cardIds)
                        }
                        MenuPayDialog.Notification(icon,
                                          title,
                                          command.descriptionRes?.let { getString(it) } ?: command.description,
                                          MenuPayDialog.Button(command.buttonTitle) { openCreditCards() },
                                          button
                        ).show(context)
                    }
                    is DiscoverState.Command.ShowErrorMessage -> {
                        command.message?.let { showErrorDialog(it) }
                    }
                    is DiscoverState.Command.SetFavorite      -> {
                        // The change is published to the repo and also sent to the server. The
                        // repo's favoritedRestaurant stream is observed in listenToPush, which
                        // turns it into ReceivedFavoritedRestaurant events.
                        silentPushRepo?.setFavorited(FavoritedRestaurant(command.restaurantId, command.isFavorite))
                        if (command.isFavorite) setFavourite(command.restaurantId) else removeFavourite(command.restaurantId)
                    }
                }
            }
        })

        // Sent only after the subscription above exists, so the commands it triggers are handled.
        machine.transition(DiscoverState.Event.ViewCreated)

        listenToPush()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach. The subscription ends at DETACH, so each attached period has
        // exactly one. Each emitted balance first notifies the machine and then updates the
        // balance view.
        balanceManager.getSelectedBalance()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DETACH), {
                    machine.transition(DiscoverState.Event.FetchedSelectedBalance)
                    displaySelectedBalance(it)
                })
    }

    override fun onTabOpened() {
        super.onTabOpened()
        // Balances are refetched each time the tab opens, and the window is set to pan rather than
        // resize for the soft keyboard.
        refreshBalance()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    /**
     * Shared by the FetchBalances command and onTabOpened. Only a successful fetch sends
     * FetchedBalances; the balances themselves reach the screen through getSelectedBalance in
     * onAttach.
     */
    internal fun refreshBalance() {
        balanceManager.fetchBalances()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                    machine.transition(DiscoverState.Event.FetchedBalances)
                })
    }

    private fun listenToPush() {
        // The repo may not have been injected yet
        if (::silentPushRepo.isInitialized) {
            silentPushRepo.let {
                it.pushData
                        .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                            // The branches are checked in order, so one message carrying both an
                            // insert and a remove produces only the insert event. A message with
                            // none of the three ids is ignored.
                            when {
                                it.insertDiscoverSection != null       -> machine.transition(DiscoverState.Event.ReceivedSection(it.insertDiscoverSection))
                                it.removeDiscoverSectionId != null     -> machine.transition(DiscoverState.Event.ReceivedRemoveSection(it.removeDiscoverSectionId))
                                it.refreshDiscoverSectionId != null    -> machine.transition(DiscoverState.Event.ReceivedRefreshSection(it.refreshDiscoverSectionId))
                            }
                        }
                it.favoritedRestaurant
                        .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                            machine.transition(DiscoverState.Event.ReceivedFavoritedRestaurant(it.restaurantId, it.isFavorited))
                        }
            }
        }
    }

    internal fun showRedeemGiftReminder(vouchers: List<VoucherModel>) {
        AlertControllerBuilder(baseActivity, VoucherController(vouchers)).show()
    }

    private fun displaySelectedBalance(balance: MenuCardBalance) {
        // Currency and amount are set directly, and then the amount is animated to the same value.
        discoverSingleBalanceView.currency = balance.currency.name
        discoverSingleBalanceView.amount = balance.amount
        discoverSingleBalanceView.animateAmount(balance.amount)

    }
    /**
     * The result and any error both go back to the machine; the error is parsed with Config.moshi
     * into ReceivedError.
     */
    internal fun getVouchers() {
        appService.getVouchers()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                                   { machine.transition(DiscoverState.Event.ReceivedVouchers(it)) },
                                   { machine.transition(DiscoverState.Event.ReceivedError(it.apiError(Config.moshi))) }
                )
    }
    internal fun getCardsExpiration() {
        appService.getExpiredCreditCards()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DETACH), {
                    // Only HTTP 200 sends an event, so a 204 or other non-error code is dropped
                    // silently. The subscription ends at DETACH, unlike most requests here, which
                    // end at DESTROY_VIEW.
                    if (it.code() == 200) machine.transition(DiscoverState.Event.ReceivedCreditCardExpirationResponse(it.body() as CreditCardExpiationResponse))
                }, { machine.transition(DiscoverState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }
    /**
     * Sends the app-version response, or a parsed error, to the machine, which may then emit
     * ShowAppVersionNotification.
     */
    internal fun getNewestAppVersion() {
        appService.getAppVersion()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                                   { machine.transition(DiscoverState.Event.ReceivedAppVersion(it)) },
                                   { machine.transition(DiscoverState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }

    internal fun openCreditCards() {
        (rootRouter.backstack.last()?.controller() as? MainController)?.let { controller ->
            val index = controller.initialPagerControllers.indexOfFirst { it.controller is ProfileController }
            controller.selectTab(index)
            // A change handler is set for popping only; the push uses the transaction's default.
            rootRouter.pushController(RouterTransaction.with(PaymentCardsController()).popChangeHandler(HorizontalChangeHandler()))
        }
    }
    internal fun doNotRemindCreditCard(cardIds: List<Int>) {
        // One POST per card id, each with its own error event, so two failing cards give two
        // ReceivedError events. An empty list sends nothing.
        cardIds.forEach {
            appService.setExpiredCardMute(it)
                    .scheduleAsPostRequest()
                    .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), { }, { machine.transition(DiscoverState.Event.ReceivedError(it.apiError(Config.moshi))) })

        }
    }
    internal fun removeFavourite(restaurantId: String) {
        // The string id is converted with toInt before the call, so a non-numeric id throws
        // NumberFormatException and no request is made. Success is ignored; only failure sends an
        // event.
        appService.removeRestaurantFromFavorites(restaurantId.toInt())
                .scheduleAsPostRequest()
                .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW), {  }, { machine.transition(DiscoverState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }
    internal fun setFavourite(restaurantId: String) {
        // Same conversion and error handling as removeFavourite, calling the add endpoint instead.
        appService.addRestaurantToFavorites(restaurantId.toInt())
                .scheduleAsPostRequest()
                .subscribeWithComposerError(bindUntilEvent<Completable>(ControllerEvent.DESTROY_VIEW), {  }, { machine.transition(DiscoverState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }

    companion object {
        /**
         * The simple class name, "DiscoverController".
         */
        val TAG: String = DiscoverController::class.java.simpleName
    }
}
