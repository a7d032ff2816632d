/*
 * Runs the add-card flow in a web view: it fetches quick pay links, loads the page with the user's
 * headers, and once a page finishes it fetches the added card and opens a success screen. Every
 * async result goes into a state machine as an event. The subscription in postViewCreated reads
 * each new state's command and does the matching step: load the page, fetch card data, navigate,
 * or show an error whose retry starts again from the links. The header map and the success type
 * are shared between these steps.
 */
package com.selsalix.menupay.function.creditCard

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.bluelinelabs.conductor.rxlifecycle2.ControllerEvent
import com.selsalix.menupay.Config
import com.selsalix.menupay.R
import com.selsalix.menupay.api.LoginService
import com.selsalix.menupay.api.model.AddedCardResponse
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.login.signup.addCreditCard.SignUpAddCardSuccessController
import com.selsalix.menupay.utils.Analytics
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.extensions.apiFieldError
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.pushControllerHorizontally
import com.selsalix.menupay.utils.extensions.scheduleAsGetRequest
import com.selsalix.menupay.utils.extensions.subscribeWithComposer
import com.selsalix.menupay.utils.extensions.subscribeWithComposerError
import com.selsalix.menupay.utils.extensions.subscribeWithRx
import com.trafi.state.StateMachine
import kotlinx.android.synthetic.main.controller_credit_card_webview.view.*
import javax.inject.Inject

class AddCreditCardWebViewController : BaseController {
    override var layoutId = R.layout.controller_credit_card_webview
    /**
     * Network results and page loads are sent in as events. The commands it emits are handled only
     * in postViewCreated.
     */
    private val machine = StateMachine(AddCreditCardWebViewState())
    @Inject
    lateinit var loginService: LoginService
    /**
     * Stays Regular unless the secondary constructor sets it. It picks the analytics event and is
     * passed on to the success controller.
     */
    private var type = SignUpAddCardSuccessController.SuccessType.Regular
    /**
     * Filled in setupWebView and reused for every later navigation in the web view.
     */
    val headerMap = HashMap<String, String>()
    @Inject
    lateinit var analytics: Analytics

    constructor(type: SignUpAddCardSuccessController.SuccessType) : this() {
        this.type = type
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The subscription is bound to DESTROY_VIEW, so a response that arrives after the view is
        // destroyed never reaches the machine.
        getQuickPayLinks()

        containerView.findViewById<ImageView>(R.id.appBarBack).onClick {
            router.handleBack()
        }

    }

    private fun getQuickPayLinks() {
        loginService.getQuickPayLinks()
                .scheduleAsGetRequest().subscribeWithComposer(bindUntilEvent(ControllerEvent.DESTROY_VIEW)) {
            machine.transition(AddCreditCardWebViewState.Event.ReceivedLinksSuccess(it))
        }
    }

    private fun isSameOrigin(url: Uri, base: Uri): Boolean =
            url.scheme.equals(base.scheme, ignoreCase = true) &&
                    url.host.equals(base.host, ignoreCase = true) &&
                    url.port == base.port

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(quickPayUrl: String) {
        // Parsed once so that each navigation can be compared with the quick pay origin.
        val quickPayUri = Uri.parse(quickPayUrl)
        containerView.creditCardWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Page loads finish asynchronously, so after the controller detaches the view and
                // the machine are left untouched.
                if (isAttached) {
                    view.scrollTo(0, view.contentHeight)

                    containerView.creditCardWebView.visibility = View.VISIBLE
                    // Sends the trimmed URL so the state can decide from it whether the card flow
                    // has ended.
                    machine.transition(AddCreditCardWebViewState.Event.UrlLoaded(url.trim()))

                }
            }

            // Load every navigation ourselves so the request headers are sent along;
            // the Token header only goes to the quick pay origin
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url
                val headers = if (url != null && isSameOrigin(url, quickPayUri)) {
                    headerMap
                } else {
                    headerMap.filterKeys { it != "Token" }
                }
                view?.loadUrl(request?.url.toString(), headers)
                // Returning true stops the web view's own load, so only the loadUrl above (with
                // its headers) runs.
                return true
            }
        }
        containerView.creditCardWebView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        // When no token is stored, no Token header is added at all.
        PreferenceUtils.getToken(context)?.let {
            headerMap["Token"] = it
        }
        headerMap["X-Accept-Version"] = "1.1"
        containerView.creditCardWebView.loadUrl(quickPayUrl, headerMap)

    }

    override fun postViewCreated(view: View) {
        // When prevState is null, nothing is done, so the command of the first emitted state is
        // never run.
        machine.subscribeWithRx(this) { prevState, newState ->
            if (prevState != null) {
                when (val command = newState.command) {
                    is AddCreditCardWebViewState.Command.LoadQuickPay -> {
                        setupWebView(command.url)
                    }
                    is AddCreditCardWebViewState.Command.FetchAddedCardData -> {
                        // Hidden while card data loads; onPageFinished makes it visible again.
                        containerView.creditCardWebView.visibility = View.GONE
                        getAddedCardInfo(command.orderId)
                    }
                    is AddCreditCardWebViewState.Command.OpenSuccess -> {
                        openCardAddSuccess(command.data)
                    }
                    is AddCreditCardWebViewState.Command.ShowErrorMessage -> {
                        // The retry starts the whole flow again from the link request.
                        showErrorDialog(command.message) {
                            getQuickPayLinks()
                        }
                    }
                    null -> {}
                }
            }
        }

    }


    private fun getAddedCardInfo(orderId: String) {
        // A failure is parsed into an API field error with Config.moshi and sent to the machine
        // instead of being thrown.
        loginService.getAddedCardInfo(orderId).scheduleAsGetRequest().subscribeWithComposerError(bindUntilEvent(ControllerEvent.DESTROY_VIEW),
                onSuccess = {
                    machine.transition(AddCreditCardWebViewState.Event.ReceivedCardData(it))
                },
                onError = {
                    machine.transition(AddCreditCardWebViewState.Event.ReceivedError(it.apiFieldError(Config.moshi)))
                })
    }


    private fun openCardAddSuccess(data: AddedCardResponse) {
        // SignUp tracks a registration step; any other type tracks a plain card-added success.
        if (type == SignUpAddCardSuccessController.SuccessType.SignUp) {
            analytics.trackRegistrationAddCard(true)
        } else {
            analytics.trackAddPaymentCardSuccess()
        }

        router.pushControllerHorizontally(SignUpAddCardSuccessController(data, type))
    }

    /**
     * Used when no type is given, so the success type stays Regular.
     */
    constructor()
}
