/*
 * Shows an HTML info page in a WebView, fetched from the AppService call selected by infoType.
 * postViewCreated subscribes to an InfoState machine and then sends ViewCreated. Reducing that
 * event sets the FetchWebContent command and the loading flag. The subscriber reacts to the
 * command by starting the request, and the response returns as WebContentFetched, which hides the
 * loader and fills the page and title.
 */
package com.selsalix.menupay.function.balance

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.R
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_info.*
import javax.inject.Inject

class InfoController(private var infoType: InfoType = InfoType.BONUS) : BaseController() {

    enum class InfoType {
        BONUS,
        ABOUT,
        FAQ,
        FAQ_TRIAL,
        PRIVACY,
        PRIVACY_TRIAL
    }

    @Inject
    lateinit var appService: AppService
    override var layoutId: Int = R.layout.controller_info

    /**
     * Created lazily on first access, starting from a default InfoState with no command, no
     * loading and no content.
     */
    val machine by lazy { StateMachine(InfoState()) }

    override fun onViewCreated(view: View) {
        appBarBack.onClick {
            router.handleBack()
        }
        // A transparent background lets the screen show through, which the white body text
        // injected below relies on.
        infoWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun postViewCreated(view: View) {
        machine.subscribeWithRx(this) { oldState, newState ->
            if (oldState == null || newState.isLoading != oldState.isLoading) {
                infoLoader?.isVisible = newState.isLoading
            }

            // The WebView reloads only when the content changes to a non-null value, so repeated
            // emissions of the same state do not reload the page.
            if (newState.webContent != oldState?.webContent && newState.webContent != null) {
                val htmlData =
                    "<html><head><style type=\"text/css\">body{color: #fff;}</style></head><body>" + newState.webContent.htmlContent + "</body></html>"
                infoWebView?.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                // A null title leaves whatever the app bar already shows.
                newState.webContent.title?.let {
                    appBarTitle?.text = it
                }
            }


            newState.command?.let {
                when (it) {
                    InfoState.Command.FetchWebContent -> {
                        // Each InfoType maps to a function reference that is invoked afterwards;
                        // the when covers every enum value, so adding a type needs a new branch
                        // here.
                        when (infoType) {
                            InfoType.BONUS -> appService::getBonusInfo
                            InfoType.ABOUT -> appService::getAboutInfo
                            InfoType.FAQ -> appService::getFAQInfo
                            InfoType.FAQ_TRIAL -> appService::getFAQTrialInfo
                            InfoType.PRIVACY -> appService::getPrivacy
                            InfoType.PRIVACY_TRIAL -> appService::getTrialPrivacy
                        }.invoke()
                            .scheduleAsGetRequest()
                            .subscribeWithComposerError(
                                bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                                { response ->
                                    machine.transition(InfoState.Event.WebContentFetched(response))
                                }
                            )
                    }
                }
            }
        }

        machine.transition(InfoState.Event.ViewCreated)
    }
}
