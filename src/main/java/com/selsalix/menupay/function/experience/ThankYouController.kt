/*
 * Shows a thank-you screen and sends the user to MainController through the injected rootRouter.
 * This happens when they press close, press back or pause the activity. The feedback subtitle
 * appears only when the controller was built with validRating true. rootRouter must be injected
 * before the view is created or any of these paths run.
 */
package com.selsalix.menupay.function.experience

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.bluelinelabs.conductor.Router
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.main.MainController
import com.selsalix.menupay.utils.extensions.clearRouterBackStackWithController
import com.selsalix.menupay.utils.extensions.onClick
import com.selsalix.menupay.utils.extensions.replaceTopControllerHorizontally

import javax.inject.Inject

class ThankYouController() : BaseController() {
    @Inject
    lateinit var rootRouter: Router

    override var layoutId: Int =
            R.layout.controller_thank_you

    // Stored in the controller args under a key built from the property name
    private var showFeedBackText: Boolean by ControllerDelegatedProperty()

    override val lightWindow = true

    @Suppress("unused")
    constructor(validRating: Boolean) : this() {
        // Read back in onViewCreated to decide whether the subtitle shows.
        this.showFeedBackText = validRating
    }

    override fun onViewCreated(view: View) {
        containerView.findViewById<Button>(R.id.thankYouClose).onClick {
            rootRouter.clearRouterBackStackWithController(MainController())
        }
        containerView.findViewById<TextView>(R.id.thankYouSubtitle).apply {
            // GONE rather than INVISIBLE, so the hidden subtitle takes no layout space.
            visibility = if (showFeedBackText) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns true so the back press counts as handled after the stack is reset to MainController.
     */
    override fun handleBack() = true.also {
        rootRouter.clearRouterBackStackWithController(MainController())
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // Pausing the activity while this screen is on top replaces it with MainController.
        rootRouter.replaceTopControllerHorizontally(MainController())
    }
}
