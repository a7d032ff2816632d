/*
 * Shows a discount popup whose data flows through a state machine. onViewCreated pushes
 * ViewCreated, and the reducer then sets the FetchDiscounts command and, when nothing is loaded
 * yet, the loading flag. The subscription in postViewCreated handles each state change in turn: it
 * toggles loading, rebinds the title, subtitle and list when the response changes, and runs a
 * pending fetch. It feeds the fetch result back as FetchedDiscounts.
 */
package com.selsalix.menupay.function.discover.discounts

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.AlertController
import com.selsalix.menupay.function.discover.discounts.DiscountState.Command
import com.selsalix.menupay.function.discover.discounts.DiscountState.Event
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject

class DiscountController : AlertController()
{
    @Inject lateinit var appService: AppService

    override val widthMatchParent: Boolean = true

    override var layoutId: Int = R.layout.controller_discount

    /**
     * Built on first use and starts from the default DiscountState, which has no command, no
     * loading and no data.
     */
    internal val machine: StateMachine<DiscountState, DiscountState.Event> by lazy {
        StateMachine(DiscountState())
    }

    val adapter = DelegateAdapter()

    override fun onViewCreated(view: View)
    {
        // Reduces to command FetchDiscounts, with isLoading true only if discountsInfo is still
        // null.
        machine.transition(Event.ViewCreated)

        containerView.findViewById<Button>(R.id.discountContinue).onClick { router.handleBack() }

        containerView.findViewById<RecyclerView>(R.id.discountRecyclerView).layoutManager = LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(R.id.discountRecyclerView).adapter = adapter
    }

    override fun postViewCreated(view: View)
    {
        machine.subscribeWithRx(this) { state, newState ->

            setLoading(newState.isLoading)

            // The previous state is nullable for the first emission. Views are rebound only when
            // the response differs from the previous one and is not null, so a loading-only change
            // leaves title and list untouched.
            if (newState.discountsInfo != state?.discountsInfo && newState.discountsInfo != null)
            {
                val discountsInfo = newState.discountsInfo

                containerView.findViewById<TextView>(R.id.discountTitle).text = discountsInfo.title
                containerView.findViewById<TextView>(R.id.discountSubtitle).text = discountsInfo.description

                // Each dot in the response becomes one DiscountItem row.
                adapter.updateItems(discountsInfo.dots.map { DiscountItem(it) })
            }

            when (newState.command)
            {
                Command.FetchDiscounts ->
                {
                    // The request is bound until DESTROY_VIEW, so a reply arriving after the view
                    // is gone does not reach the machine.
                    appService.getDiscountPopup().scheduleAsGetRequest().subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                    {
                        // The reducer stores the response and clears loading, which produces
                        // another state that this same block rebinds.
                        machine.transition(Event.FetchedDiscounts(it))
                    })
                }
                // No pending command means nothing to run.
                null -> {}
            }
        }
    }
}
