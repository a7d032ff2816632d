/*
 * Shows one of four kinds of terms text, choosing the backend call from the stored terms type. A
 * RulesState state machine drives the flow. postViewCreated subscribes to the machine and then
 * fires RequestedRules, and a state carrying a FetchRules command starts the matching fetch.
 * Results come back as ReceivedSuccess or ReceivedError events, and the resulting states update
 * the title, the HTML body, the loading indicator or an error dialog.
 */
package com.selsalix.menupay.function.rules.termsAndConditions

import android.text.Html
import android.view.View
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.rules.RulesState
import com.selsalix.menupay.utils.extensions.apiError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_rules.view.*
import javax.inject.Inject

class TermsController() : BaseController(){

    @Inject
    lateinit var appService: AppService

    override var layoutId = R.layout.controller_rules

    // Kept in the controller args so it survives controller recreation
    private var termsType: TermsType by ControllerDelegatedProperty()

    /**
     * Built lazily on first use from a default RulesState; every transition reaches the subscriber
     * set up in postViewCreated.
     */
    private val machine by lazy { StateMachine<RulesState, RulesState.Event>(RulesState()) }

    /**
     * Defaults to General when no type is given; the no-argument primary constructor sets no type
     * itself.
     */
    constructor(termsType: TermsType = TermsType.General) : this() {
        this.termsType = termsType
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        containerView.appBarBack.onClick { router.handleBack() }
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { old: RulesState?, new: RulesState ->
            if (old?.rules != new.rules) {
                containerView.appBarTitle.text = new.rules?.title
                containerView.rulesTextTextView.text = Html.fromHtml(new.rules?.htmlContent)
            }

            // Commands and the loading flag are handled only when a previous state exists, so an
            // emission whose old value is null only renders text.
            old?.let {
                when (new.command) {
                    is RulesState.Command.FetchRules -> {
                        // Picks the endpoint from termsType, and all four enum values are covered.
                        when (termsType) {
                            TermsType.General -> getGeneralTerms()
                            TermsType.DiningDays -> getDiningDaysTerms()
                            TermsType.GiftCard -> getGiftCardTerms()
                            TermsType.Trial -> getTrialTerms()
                        }
                    }
                    is RulesState.Command.ShowErrorMessage -> new.command.message?.let {
                        showErrorDialog(it)
                    }
                    // With no command there is nothing to run, but the loading flag below is still
                    // applied.
                    null -> {}
                }
                showLoading(new.isLoading)
            }
        }
        // Sent after subscribing, so the FetchRules command it produces reaches the callback
        // above.
        machine.transition(RulesState.Event.RequestedRules)
    }

    /**
     * Schedules the request with the GET helper and drops the subscription when the view is
     * destroyed. It feeds the response back as a success event, or as an error event parsed with
     * Config.moshi.
     */
    private fun getGeneralTerms() {
        appService.getTerms()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                    { machine.transition(RulesState.Event.ReceivedSuccess(it)) },
                    { machine.transition(RulesState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }

    /**
     * Same pipeline as getGeneralTerms, but against the dining-days endpoint.
     */
    private fun getDiningDaysTerms() {
        appService.getDiningDaysTerms()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                    { machine.transition(RulesState.Event.ReceivedSuccess(it)) },
                    { machine.transition(RulesState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }

    private fun getGiftCardTerms() {
        appService.getGiftCardTerms()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                    { machine.transition(RulesState.Event.ReceivedSuccess(it)) },
                    { machine.transition(RulesState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }

    private fun getTrialTerms() {
        appService.getTrialTerms()
                .scheduleAsGetRequest()
                .subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                        { machine.transition(RulesState.Event.ReceivedSuccess(it)) },
                        { machine.transition(RulesState.Event.ReceivedError(it.apiError(Config.moshi))) })
    }

    /**
     * Decides which fetch method runs on FetchRules.
     */
    enum class TermsType {
        GiftCard, General, DiningDays, Trial
    }

}
