/*
 * Shows a settings screen whose rows come from a SettingsState held in a StateMachine, built from
 * the constructor's member id and the stored trial flag. onViewCreated wires the back button and
 * the RecyclerView to a DelegateAdapter, then postViewCreated subscribes to state changes. Each
 * change rebuilds the adapter items when entries differ. When the state carries an OpenEntryWindow
 * command, it pushes the entry's controller, launches a system settings page, or both. Taps on
 * button rows go back into the machine as TappedEntryButton events.
 */
package com.selsalix.menupay.function.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.settings.SettingsState.Command.OpenEntryWindow
import com.selsalix.menupay.function.settings.SettingsState.Event.TappedEntryButton
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_settings.*

class SettingsController : BaseController {
    // Read by the lazy machine, so it must be set before the machine is first used; only the Int?
    // constructor sets it.
    private var memberId by arg<Int?>()

    constructor() : super()
    constructor(memberId: Int?) {
        this.memberId = memberId
    }

    override var layoutId = R.layout.controller_settings
    override val initialRetainViewMode: Controller.RetainViewMode = Controller.RetainViewMode.RETAIN_DETACH

    // Built on first access, which is in postViewCreated, so memberId and context are available by
    // then.
    private val machine by lazy {
        StateMachine(SettingsState(
            memberId = memberId,
            isTrial = PreferenceUtils.getIsTrial(context)
        ))
    }

    private val adapter = DelegateAdapter()

    override fun onViewCreated(view: View) {
        // set up views
        settingsBackButton.onClick { router.handleBack() }
        settingsRecyclerView.adapter = adapter
        settingsRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun postViewCreated(view: View) {
        // start state machine
        machine.subscribeWithRx(this) { oldState, newState ->
            // render entries
            if (newState.entries != oldState?.entries) {
                // On the first emission oldState is null, so the entries are always rendered once;
                // later they are rebuilt only when the list changes. Only Button taps become
                // events, and taps on Title rows are dropped.
                adapter.updateItems(newState.entries.map { item ->
                    SettingsItem(item) { clickedItem ->
                        if (clickedItem is SettingsEntry.Button) {
                            machine.transition(TappedEntryButton(clickedItem))
                        }
                    }
                })
            }

            // Handle commands
            if (newState.command is OpenEntryWindow) {
                val entry = newState.command.entry
                // A controller is pushed under the entry's tag when one is set, or untagged
                // otherwise; an entry with no controller pushes nothing.
                entry.tag?.let {
                    entry.controller?.let {
                        router.pushControllerHorizontally(it, entry.tag)
                    }
                } ?: run {
                    entry.controller?.let {
                        router.pushControllerHorizontally(it)
                    }
                }
                // The command is handled separately from the controller, so an entry with both
                // pushes a screen and also opens system settings.
                entry.command?.let { command ->
                    if (command == SettingsCommand.OpenPermissions) {
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        // Targets this app's details page through a package: URI built from its
                        // own package name.
                        intent.data = Uri.fromParts("package", baseActivity.packageName, null)
                        startActivity(intent)
                    } else if(command == SettingsCommand.OpenNotifications) {
                        // Older Android releases read app_package and app_uid, and newer ones read
                        // the provider extra, so all three are set.
                        var intent = Intent().apply {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", baseActivity.packageName)
                            putExtra("app_uid", baseActivity.applicationInfo.uid)
                            putExtra("android.provider.extra.APP_PACKAGE", baseActivity.packageName)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = SettingsController::class.java.simpleName
    }
}
