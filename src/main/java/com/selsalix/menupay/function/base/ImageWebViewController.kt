/*
 * Shows a screen with a title, an image and HTML text. The three strings are set through the
 * secondary constructor and stored in args by ControllerDelegatedProperty, so onViewCreated can
 * read them when the view is built.
 */
package com.selsalix.menupay.function.base

import android.view.View
import android.webkit.WebViewClient
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.simpleLoad
import kotlinx.android.synthetic.main.controller_image_webview.view.*

class ImageWebViewController() : BaseController() {

    // Each assignment goes through the delegate and writes to args.
    constructor(content: String, imageUrl: String, title: String) : this() {
        this.content = content
        this.imageUrl = imageUrl
        this.title = title
    }

    // Stored under the keys "<instanceId>#imageUrl", "#content" and "#title".
    private var imageUrl: String by ControllerDelegatedProperty()
    private var content: String by ControllerDelegatedProperty()
    private var title: String by ControllerDelegatedProperty()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        containerView.imageWebViewBack.onClick { router.handleBack() }

        containerView.imageWebViewTitle.text = title

        setupWebView()

        //load image
        containerView.imageWebViewImage.simpleLoad(imageUrl)
    }


    // A plain WebViewClient loads pages in this WebView rather than passing them to another app.
    private fun setupWebView(){
        containerView.imageWebView.webViewClient = WebViewClient()

        containerView.imageWebView.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
        }

        // wrap the content in a dark-themed html page
        val htmlData = "<html><head><style type=\"text/css\">body{color: #f0f0f0; background-color: #0E0E0E;}</style></head><body>"
        val htmlEDns = "</body></html>"

        // Content goes into the body as raw HTML.
        val html =  htmlData + content + htmlEDns



        // Null base URL and history URL; the page is decoded as UTF-8.
        containerView.imageWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }


    override var layoutId: Int = R.layout.controller_image_webview
}
