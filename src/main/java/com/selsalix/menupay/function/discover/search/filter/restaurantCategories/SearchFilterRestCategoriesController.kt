/*
 * Shows restaurant categories as a checkable list with a select-all row, keeping all selection
 * state in a StateMachine seeded with the categories passed in. Taps on rows, on the select-all
 * row and on back become machine events. The subscription made in postViewCreated reacts to each
 * new state by running its command, toggling loading, syncing the select-all checkbox and
 * rebuilding the adapter rows. Fetch results come back into the machine as success or error
 * events, and the selection is handed to the target controller through
 * RestaurantCategoriesInterface.
 */
package com.selsalix.menupay.function.discover.search.filter.restaurantCategories

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.model.RestaurantCategories
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject

class SearchFilterRestCategoriesController() : BaseController() {

    interface RestaurantCategoriesInterface {
        fun saveSelectedCategories(categories: Pair<List<RestaurantCategories.Category>, Boolean>)
    }

    @Inject
    lateinit var appService: AppService

    override var layoutId: Int = R.layout.controller_items_list_all

    private val adapter = DelegateAdapter()

    /**
     * Lazy, so the initial state reads selectedCategories on first use, after the secondary
     * constructor has assigned them.
     */
    private val machine: StateMachine<SearchFilterRestCategoriesState, SearchFilterRestCategoriesState.Event> by lazy {
        StateMachine(SearchFilterRestCategoriesState(selectedCategories = selectedCategories))
    }

    private var selectedCategories: List<RestaurantCategories.Category> by ControllerDelegatedProperty()

    /**
     * A non-null target that lacks RestaurantCategoriesInterface throws IllegalArgumentException.
     * A null target is accepted, but then the as? cast in the subscription yields null and the
     * selection is never delivered.
     */
    constructor(target: BaseController?, selectedCategories: List<RestaurantCategories.Category>) : this() {
        if (target != null) {
            if (target !is RestaurantCategoriesInterface) {
                throw java.lang.IllegalArgumentException("target must implement RestaurantCategoriesInterface")
            }
            targetController = target
        }
        this.selectedCategories = selectedCategories
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        with(containerView.findViewById<RecyclerView>(R.id.itemsList)) {
            adapter = this@SearchFilterRestCategoriesController.adapter
        }
        with(containerView.findViewById<RecyclerView>(R.id.itemsList)) {
            layoutManager = LinearLayoutManager(this@SearchFilterRestCategoriesController.context)
        }

        containerView.findViewById<ImageView>(R.id.itemsListBack).onClick {
            router.handleBack()
        }

        // The event depends on the checkbox's current value: a checked box sends
        // TappedDeselectAll, an unchecked one sends TappedSelectAll. The box itself is only set
        // from state in the subscription.
        containerView.findViewById<RelativeLayout>(R.id.itemAllButtonContainer).onClick {
            if (containerView.findViewById<CheckBox>(R.id.itemAllCheckbox).isChecked) {
                machine.transition(SearchFilterRestCategoriesState.Event.TappedDeselectAll)
            } else {
                machine.transition(SearchFilterRestCategoriesState.Event.TappedSelectAll)
            }
        }
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { old, new ->
            // Commands and loading state are only handled on actual transitions, not on the initial state
            old?.also { old ->
                when (val cmd = new.command) {
                    is SearchFilterRestCategoriesState.Command.FetchCategories -> {
                        getRestaurantCategories()
                    }
                    is SearchFilterRestCategoriesState.Command.SaveSelectedSelections -> {
                        (targetController as? RestaurantCategoriesInterface)?.saveSelectedCategories(Pair(cmd.selectedCategories, cmd.isAllSelected))
                    }
                    null -> {}
                }
                showLoading(new.isLoading)
            }

            // Runs on every emission, including the initial state, so the select-all box and the
            // rows are drawn even before any transition.
            containerView.findViewById<CheckBox>(R.id.itemAllCheckbox).isChecked = new.isAllCategoriesSelected()

            adapter.updateItems(
                new.categories.map {
                    SearchFilterRestCategoriesItem(
                        it,
                        isSelected(new.selectedCategories, it)
                    ) {
                        // Each row's callback captures its own category, so a tap sends
                        // TappedCategory for exactly that category.
                        machine.transition(SearchFilterRestCategoriesState.Event.TappedCategory(it))
                    }
                }
            )
        }

        // Sent after subscribing, so the resulting state reaches the handler above with a non-null
        // old state and its command is acted on.
        machine.transition(SearchFilterRestCategoriesState.Event.RequestedCategories)
    }

    /**
     * The request is bound until DESTROY_VIEW, so a response after the view is destroyed no longer
     * reaches the machine. Errors are parsed with Config.moshi before becoming ReceivedError.
     */
    fun getRestaurantCategories() {
        appService
            .getRestaurantCategories()
            .scheduleAsGetRequest()
            .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW), {
                machine.transition(SearchFilterRestCategoriesState.Event.ReceivedSuccess(it))
            }) {
                machine.transition(SearchFilterRestCategoriesState.Event.ReceivedError(it.apiError(Config.moshi)))
            }
    }

    /**
     * Depends on Category equality. For example, with a list of A and B, A gives true and C gives
     * false. An empty list gives false, the same as contains would.
     */
    private fun isSelected(list: List<RestaurantCategories.Category>, category: RestaurantCategories.Category): Boolean {
        return if (list.isNotEmpty()) {
            list.contains(category)
        } else false
    }

    /**
     * TappedBack goes to the machine first. super.handleBack alone decides the returned value.
     */
    override fun handleBack(): Boolean {
        machine.transition(SearchFilterRestCategoriesState.Event.TappedBack)
        return super.handleBack()
    }
}
