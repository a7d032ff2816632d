/*
 * Shows and edits newsletter preferences, driving the view from a StateMachine of
 * NewslettersSettingsState. User actions (back, save, switch toggles, type taps) become events
 * passed to machine.transition. postViewCreated subscribes to state changes and compares old and
 * new state to update the switch, type list, body visibility and loading indicator. The state's
 * command triggers the network work: a fetch feeds a NewslettersSettingsFetched event back into
 * the machine, while a save posts the settings and leaves the screen on success.
 */
package com.selsalix.menupay.function.settings.newsletters

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.scheduleAsPostRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_newsletters_settings.*

class NewslettersSettingsController : BaseController() {

    @Inject
    lateinit var appService: AppService

    override var layoutId = R.layout.controller_newsletters_settings

    // Filled from settings.types whenever fetched settings change; each item reports taps through
    // onNewsletterClick.
    internal val adapter = DelegateAdapter()
    // Created on first access and starts from a default NewslettersSettingsState.
    internal val machine: StateMachine<NewslettersSettingsState, NewslettersSettingsState.Event> by lazy {
        StateMachine(NewslettersSettingsState())
    }

    override fun onViewCreated(view: View) {
        newslettersBackButton.onClick {
            router.handleBack()
        }

        newslettersSaveButton.onClick {
            machine.transition(NewslettersSettingsState.Event.TappedSave)
        }

        // Tapping the whole row flips the switch, and that change reaches the machine through the
        // checkedChanges subscription below.
        newslettersNotificationsHolder.onClick {
            newslettersNotificationsSwitch.isChecked = !newslettersNotificationsSwitch.isChecked
        }

        newslettersNotificationsSwitch.checkedChanges()
            .subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
                // checkedChanges emits the current value on subscription as well as on
                // programmatic changes, so changes made while the body is hidden (initial load,
                // save in progress) are not treated as user toggles.
                if (newslettersWindowBody.isVisible) {
                    machine.transition(NewslettersSettingsState.Event.SwitchedNotifications)
                }
            }

        newslettersRecyclerView.layoutManager = LinearLayoutManager(context)
        newslettersRecyclerView.adapter = adapter

        machine.transition(NewslettersSettingsState.Event.ViewCreated)
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { oldSate, newState ->
            if (newState.newslettersSettings != oldSate?.newslettersSettings && newState.newslettersSettings != null) {
                val settings = newState.newslettersSettings!!
                if (settings.receiveNotifications) {
                    newslettersNotificationsSwitch.isChecked = settings.receiveNotifications
                    adapter.updateItems(settings.types.map {
                        NewslettersSettingsItem(
                            it,
                            this::onNewsletterClick
                        )
                    })
                }
            }

            // Applied on every emission without comparison, so it also overrides the manual
            // visibility changes made during a save.
            newslettersWindowBody.isVisible = newState.isWindowBodyVisible

            // Visibility and loading are only touched when they change, or on the first emission
            // when there is nothing to compare.
            if (oldSate == null || newState.isTypesListVisible != oldSate.isTypesListVisible)
                newslettersRecyclerView.isVisible = newState.isTypesListVisible

            if (oldSate == null || newState.isLoading != oldSate.isLoading)
                showLoading(newState.isLoading)

            when (newState.command) {
                NewslettersSettingsState.Command.FetchNewslettersSettings ->
                    appService.getNewslettersSettings()
                        .scheduleAsGetRequest()
                        .subscribeWithComposerError(
                            bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                            {
                                // The fetched settings go back through the machine, and the
                                // resulting state fills the switch and list in the block above.
                                machine.transition(NewslettersSettingsState.Event.NewslettersSettingsFetched(it))
                            },
                            {
                                // A failed fetch leaves the screen once the error is dismissed.
                                showError(it) {
                                    router.handleBack()
                                }
                            }
                        )
                is NewslettersSettingsState.Command.SaveSettings -> {
                    // Hiding the body blocks edits during the request and makes the switch handler
                    // ignore changes.
                    newslettersWindowBody.isVisible = false
                    appService.setNewslettersSettings(newState.command.newslettersSettings)
                        .scheduleAsPostRequest()
                        .subscribeWithComposerError(
                            bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                            {
                                // Loading is cleared here directly because no event is sent to the
                                // machine on success.
                                showLoading(false)
                                router.handleBack()
                            },
                            {
                                showError(it) {}
                                // The body is shown again so the user can retry the save.
                                newslettersWindowBody.isVisible = true
                            }
                        )
                }
                else -> {}
            }
        }
    }

    // Receives the tapped item's index and passes it to the machine as a SwitchedType event.
    internal fun onNewsletterClick(index: Int) {
        machine.transition(NewslettersSettingsState.Event.SwitchedType(index))
    }
}
