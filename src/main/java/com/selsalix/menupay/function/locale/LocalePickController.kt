/*
 * Shows the languages the app offers, lets the user pick one and applies it. Button taps, row taps
 * and the initial fetch become events on a LocalePickState machine. postViewCreated subscribes to
 * its states, redraws the list when the locales or the selection change, and carries out whatever
 * command the state holds, sending fetched data back in as another event. Applying a language
 * either returns to the previous screen or, when the translation actually changes, starts a login
 * or main activity chosen by returnTo and finishes the current one.
 */
package com.selsalix.menupay.function.locale

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.function.login.LoginActivity
import com.selsalix.menupay.localization.LanguageManager
import com.selsalix.menupay.localization.LocaleManager
import com.selsalix.menupay.main.MainActivity
import com.selsalix.menupay.utils.adapter.DelegateAdapter
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine

import kotlinx.android.synthetic.main.controller_locale_pick.*

import javax.inject.Inject

class LocalePickController() : BaseController() {

  private var returnTo: ReturnTo by ControllerDelegatedProperty()

  /**
   * Defaults to Back when no destination is given. The value goes through the delegated property
   * rather than a plain field.
   */
  constructor(returnTo: ReturnTo = ReturnTo.Back) : this() {
    this.returnTo = returnTo
  }

  override var layoutId: Int = R.layout.controller_locale_pick

  private val adapter = DelegateAdapter()

  @Inject
  lateinit var localeManager: LocaleManager

  private val machine by lazy { StateMachine(initialState = LocalePickState()) }

  override fun onViewCreated(view: View) = view.run {
    localePickRecyclerView.adapter = adapter
    localePickRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
    localePickBackButton.onClick { router.handleBack() }
    localePickSaveButton.onClick { machine.transition(LocalePickState.Event.SaveTapped) }

    machine.transition(LocalePickState.Event.SetReturnTo(returnTo))

    // view.run returns its last expression, so Unit is given explicitly to match the function's
    // return type.
    Unit
  }

  override fun postViewCreated(view: View) {
    // Called for each new state. previousState may be null, and then its fields compare as null in
    // the change check below.
    machine.subscribeWithRx(this) { previousState, state ->
      if (previousState?.availableLocales != state.availableLocales || previousState?.selectedLocale != state.selectedLocale) {
        // Swedish is not offered in the picker
        adapter.updateItems(state.availableLocales.filterNot { it.language == "sv" }.map { locale ->
          LocaleItem(locale, locale == state.selectedLocale) {
            machine.transition(LocalePickState.Event.LocaleTapped(locale))
          }
        })
      }

      when (val command = state.command) {
        LocalePickState.Command.GetAvailableLocales -> {
          // The fetched locales and the current locale go back into the machine as an event
          // instead of straight into the view.
          machine.transition(
            LocalePickState.Event.AvailableLocalesFetched(
              LanguageManager.getAvailableLocales(context),
              localeManager.getCurrentLocale()
            )
          )
        }

        is LocalePickState.Command.SelectLocale -> {
          localeManager.setLocale(command.locale)
          router.handleBack()
        }

        is LocalePickState.Command.SelectLocaleAndRestartActivity -> {
          val locale = command.locale
          // This must be checked before setLocale, because afterwards the current locale would
          // already equal the chosen one and this would always be false.
          val isNewTranslation = localeManager.getCurrentLocale() != locale

          localeManager.setLocale(locale)

          if (isNewTranslation) {
            // Only Login returns to the login screen. Settings and Back both open the main
            // activity on its settings screen.
            when (returnTo) {
              ReturnTo.Login -> startActivity(Intent(context, LoginActivity::class.java))

              else -> startActivity(
                MainActivity.getInstanceWithNavigation(
                  context,
                  MainActivity.Navigation.SETTINGS
                )
              )
            }
            // The current activity is finished so that only the newly started one remains.
            baseActivity.finish()
          } else {
            router.handleBack()
          }
        }
        null -> {}
      }
    }

    // Sent after subscribing, so the states this event leads to reach the subscriber above.
    machine.transition(LocalePickState.Event.FetchAvailableLocales)
  }

  enum class ReturnTo {
    Settings, Login, Back
  }
}
