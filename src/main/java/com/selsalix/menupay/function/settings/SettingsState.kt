/*
 * Holds the immutable state of the settings screen and the reducer that changes it. The entries
 * list is built lazily from memberId and isTrial as section titles and buttons. Each button
 * carries a controller or a SettingsCommand. The reduce function turns a TappedEntryButton event
 * into an OpenEntryWindow command that holds the tapped button. clearCommand drops that command
 * again by returning a copy whose command is null.
 */
package com.selsalix.menupay.function.settings

import com.selsalix.menupay.R
import com.selsalix.menupay.function.balance.InfoController
import com.selsalix.menupay.function.locale.LocalePickController
import com.selsalix.menupay.function.login.contactUs.ContactUsController
import com.selsalix.menupay.function.rules.termsAndConditions.TermsController
import com.selsalix.menupay.function.settings.biometrics.BiometricsController
import com.selsalix.menupay.function.settings.changePassword.ChangePasswordController
import com.selsalix.menupay.function.settings.changePin.EnterPasswordController
import com.selsalix.menupay.function.settings.expenses.ExpenseSystemsController
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettingsController
import com.selsalix.menupay.function.settings.profileDetails.ProfileDetailsController
import com.selsalix.menupay.function.tour.TourController
import com.trafi.state.State

/**
 * Being a data class, copy carries memberId and isTrial forward, but the lazy entries and
 * termsType belong to each instance, so every copy builds its own list and controllers on first
 * read.
 */
data class SettingsState(
    val command: Command? = null,
    val memberId: Int? = null,
    val isTrial: Boolean = false
) : State<SettingsState, SettingsState.Event> {

    /**
     * Controllers are constructed once per instance, when entries is first read. For example, with
     * isTrial = true the PIN and password buttons get trial controllers and the terms button gets
     * TermsType.Trial.
     */
    val entries: List<SettingsEntry> by lazy {
        listOf(
            SettingsEntry.Title(R.string.profile_settings_personalInformation),
            SettingsEntry.Button(R.string.profile_settings_personalDetails, ProfileDetailsController()),

            SettingsEntry.Title(R.string.profile_settings_security),
            SettingsEntry.Button(
                textId = R.string.profile_settings_pinCode,
                controller = EnterPasswordController(isTrial = isTrial),
                tag = EnterPasswordController.TAG
            ),
            SettingsEntry.Button(R.string.profile_settings_password, ChangePasswordController(isTrial)),
            SettingsEntry.Button(R.string.profile_settings_touchID, BiometricsController(memberId)),

            SettingsEntry.Title(R.string.profile_settings_preference),
            SettingsEntry.Button(R.string.profile_settings_language, LocalePickController(LocalePickController.ReturnTo.Settings)),
            SettingsEntry.Button(R.string.profile_settings_expense_systems, ExpenseSystemsController()),
            SettingsEntry.Button(R.string.profile_settings_newsletters, NewslettersSettingsController()),
            SettingsEntry.Button(R.string.profile_settings_pushNotifications, command = SettingsCommand.OpenNotifications),
            SettingsEntry.Button(R.string.profile_settings_permissions, command = SettingsCommand.OpenPermissions),

            SettingsEntry.Title(R.string.profile_settings_aboutUs),
            SettingsEntry.Button(R.string.profile_settings_about, InfoController(InfoController.InfoType.ABOUT)),
            SettingsEntry.Button(R.string.profile_settings_contactUs, ContactUsController(SettingsController.TAG)),
            SettingsEntry.Button(R.string.profile_settings_faq, InfoController(InfoController.InfoType.FAQ)),
            SettingsEntry.Button(R.string.profile_settings_showIntro, TourController(TourController.ReturnTo.Settings)),
            SettingsEntry.Button(R.string.profile_settings_termsAndCondition, TermsController(termsType)),
            SettingsEntry.Button(R.string.profile_settings_privacy, InfoController(InfoController.InfoType.PRIVACY))
        )
    }

    /**
     * Read from inside the entries initializer, which is safe because termsType does not depend on
     * entries.
     */
    val termsType: TermsController.TermsType by lazy {
        if (isTrial) TermsController.TermsType.Trial else TermsController.TermsType.General
    }

    /**
     * The when is exhaustive over the sealed Event, so adding an Event subclass forces a new
     * branch here. Only command changes, while memberId and isTrial are kept.
     */
    override fun reduce(event: Event): SettingsState = when (event) {
        is Event.TappedEntryButton -> copy(command = Command.OpenEntryWindow(event.button))
    }

    /**
     * Leaves memberId and isTrial unchanged.
     */
    override fun clearCommand() = copy(command = null)

    sealed class Event {
        // Carries the tapped button itself, not its index.
        data class TappedEntryButton(val button: SettingsEntry.Button) : SettingsState.Event()
    }

    sealed class Command {
        /**
         * Passes on the whole button, so either its controller or its command can be used to open
         * the entry.
         */
        data class OpenEntryWindow(val entry: SettingsEntry.Button) : Command()
    }
}
