/*
 * Shows a paged list of news and promos. Taps, reaching the end of the list and network results
 * all become events for one state machine. Each new state redraws the list and the loading
 * indicator, then carries out its command: fetch a page, fetch details, show an error or open the
 * details screen. Network calls are tied to the view's lifetime and send their results back as
 * events. The subscription in postViewCreated must exist before ViewCreated is sent.
 */
package com.selsalix.menupay.function.profile.newsAndPromos

import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.NewsAndPromo
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ImageWebViewController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.addOnListEndReachedListener
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.getPx
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.common_appbar_item_list.view.*
import javax.inject.Inject

class NewsAndPromosController : BaseController() {

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.common_appbar_item_list

    /**
     * Created lazily from a default NewsAndPromosState. It is the only holder of the item list,
     * the loading flag and the pending command.
     */
    private val machine by lazy { StateMachine<NewsAndPromosState, NewsAndPromosState.Event>(NewsAndPromosState()) }
    private val adapter = DelegateAdapter()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setupRecycleView()

        containerView.common_title.visibility = View.GONE
        containerView.common_subtitle.visibility = View.GONE
        containerView.appBarTitle.text = getString(R.string.setting_news_title)
        containerView.appBarBack.onClick { router.handleBack() }
    }

    override fun postViewCreated(view: View) {
        // Each emitted state replaces the adapter's whole list. The adapter's isSameItem and
        // isSameContent checks then decide which rows actually change.
        machine.subscribeWithRx(this) { state, newState ->
            setDisplayableList(newState.newsAndPromos)
            showLoading(newState.isLoading)
            handleCommand(newState.command)
        }
        // Sent only after subscribing, so the command this first event produces, such as the first
        // page fetch, reaches handleCommand.
        machine.transition(NewsAndPromosState.Event.ViewCreated)
    }

    /**
     * Runs for every emitted state, so whether a command runs only once depends on the next state
     * dropping it. A null or unmatched command does nothing.
     */
    private fun handleCommand(command: NewsAndPromosState.Command?) {
        when(command) {
            is NewsAndPromosState.Command.FetchNews -> getNews(command.page)
            is NewsAndPromosState.Command.ShowErrorMessage -> showErrorDialog(command.message)
            is NewsAndPromosState.Command.FetchDetails -> fetchDetails(command.id)
            is NewsAndPromosState.Command.OpenDetails -> {
                // A null details title is passed as an empty string.
                router.pushControllerHorizontally(ImageWebViewController(command.details.htmlContent,
                command.details.imageUrl,
                command.details.title ?: ""))
            }
            else -> {}
        }
    }

    private fun fetchDetails(id: Long) {
        // A success becomes FetchedDetails and a failure becomes ReceivedError, parsed with the
        // shared Moshi instance. The subscription ends at DESTROY_VIEW, so no transition runs
        // after the view is gone.
        appService.getNewsDetails(id)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    machine.transition(NewsAndPromosState.Event.FetchedDetails(it))
                }) {
                machine.transition(NewsAndPromosState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
            }
    }

    private fun setupRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider_decorator)
        if (drawable != null) {
            // Insets the divider by 15 converted through getPx on the left and right, so it does
            // not span the full width. No divider is added if the drawable cannot be loaded.
            val inset_drawable = InsetDrawable(drawable, 15.getPx().toInt(), 0, 15.getPx().toInt(), 0)
            val itemDecor =
                DividerItemDecoration(context, layoutManager.orientation)
            itemDecor.setDrawable(inset_drawable)
            containerView.common_item_list.addItemDecoration(itemDecor)
        }

        containerView.common_item_list.layoutManager = layoutManager
        containerView.common_item_list.adapter = adapter

        // Reaching the end only sends an event. The state machine decides whether to issue
        // FetchNews for another page.
        containerView.common_item_list.addOnListEndReachedListener {
            machine.transition(NewsAndPromosState.Event.ListEndReached)
        }
    }

    private fun getNews(page: Int) {
        appService.getNews(page)
            .scheduleAsGetRequest()
            .subscribeWithComposerError(
                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                {
                    // The requested page number goes along with the results, taken from the
                    // request rather than from the current state.
                    machine.transition(NewsAndPromosState.Event.ReceivedNewsAndPromos(it, page))
                }) {
                machine.transition(NewsAndPromosState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
            }
    }

    private fun setDisplayableList(newsAndPromos: List<NewsAndPromo>) {
        // Each row gets a new callback that sends TappedItem. The state machine then decides to
        // issue FetchDetails for that item.
        adapter.updateItems(newsAndPromos.map {
            NewsAndPromoListItem(it) {
                machine.transition(NewsAndPromosState.Event.TappedItem(it))
            }
        })
    }
}
