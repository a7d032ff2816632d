/*
 * Shows a success screen whose title, message and button label come from a SuccessMessage, and
 * whose continue button either pushes a stored controller or pops the back stack. The secondary
 * constructor fills every field, and must run before the view is built, because onViewCreated
 * reads responseMessage and shouldShowBack. The button press later reads continueButtonAction, tag
 * and controller. A trial flag from preferences swaps the success icon, and the back icon always
 * calls router.handleBack whatever action was chosen.
 */
package com.selsalix.menupay.function.login

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.function.base.ControllerDelegatedProperty
import com.selsalix.menupay.utils.PreferenceUtils
import com.selsalix.menupay.utils.conductor.HorizontalHandler
import com.selsalix.menupay.utils.extensions.changeHandler
import com.selsalix.menupay.utils.extensions.onClick

class SuccessController() : BaseController() {

    override var layoutId: Int = R.layout.controller_success

    private lateinit var controller: Controller

    /**
     * Read only in successContinueAction, where it decides between pushing the stored controller
     * and popping the stack.
     */
    enum class ButtonAction {
        NavigateToController,
        GoBack
    }

    /**
     * A non-null tag makes GoBack pop to the controller with that tag, and shouldShowBack sets
     * whether the back icon is visible.
     */
    constructor(
        controller: Controller,
        responseMessage: SuccessMessage,
        buttonAction: ButtonAction,
        tag: String? = null,
        shouldShowBack: Boolean = true
    ):this() {
        this.tag = tag
        this.controller = controller
        this.responseMessage = responseMessage
        this.continueButtonAction = buttonAction
        this.shouldShowBack = shouldShowBack
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // check trial
        if (PreferenceUtils.getIsTrial(context)) {
            val successIcon = containerView.findViewById<ImageView>(R.id.successMessageIcon)
            successIcon.setImageResource(R.drawable.ic_trial_success)
        }

        val message = responseMessage
        // set response text
        containerView.findViewById<TextView>(R.id.successMessageTitle).text = message.title
        containerView.findViewById<TextView>(R.id.successMessageText).text = message.message
        containerView.findViewById<Button>(R.id.successContinue).text = message.buttonTitle

        containerView.findViewById<Button>(R.id.successContinue).onClick { successContinueAction() }
        // show or hide back button
        containerView.findViewById<ImageView>(R.id.successMessageBack).isVisible = shouldShowBack
        containerView.findViewById<ImageView>(R.id.successMessageBack).onClick { router.handleBack() }
    }

    private fun successContinueAction() {
        when (continueButtonAction) {
            ButtonAction.GoBack -> {
                // popToTag returns false when no controller with this tag is on the stack, and
                // then only the current controller is popped; without a tag the router's normal
                // back handling runs instead.
                if (tag != null) {
                    val popTag = router.popToTag(tag!!)
                    if (!popTag) router.popCurrentController()
                } else {
                    router.handleBack()
                }
            }
            ButtonAction.NavigateToController -> {
                // A controller already destroyed or being destroyed is never pushed, so the press
                // then does nothing.
                if (controller.isBeingDestroyed || controller.isDestroyed) return
                val destination =
                    RouterTransaction.with(controller).changeHandler(HorizontalHandler())
                router.pushController(destination)
            }
        }
    }

    /**
     * Each of these four is set only in the secondary constructor and read later in onViewCreated
     * or on the button press.
     */
    private var tag: String? by ControllerDelegatedProperty()
    private var shouldShowBack: Boolean by ControllerDelegatedProperty()
    private var responseMessage: SuccessMessage by ControllerDelegatedProperty()
    private var continueButtonAction: ButtonAction by ControllerDelegatedProperty()
}
