/*
 * Renders one IntermediateAction into a fixed layout and routes the two button clicks back to that
 * action. The action arrives through the secondary constructor and is held in a delegated
 * property, while the no-argument constructor assigns no action itself. All view setup happens in
 * onViewCreated, where the optional message and secondary button are shown or hidden depending on
 * whether the action's id is null.
 */
package com.selsalix.menupay.function.base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.menupay.R
import com.selsalix.menupay.utils.extensions.onClick

/**
 * Handles display of various intermediate screens that inform users about things before further action.
 */
class IntermediateController() : BaseController() {

    constructor(action: IntermediateAction) : this() {
        this.action = action
    }

    override var layoutId: Int = R.layout.controller_intermediate

    private var action: IntermediateAction by ControllerDelegatedProperty()

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // The back arrow pops through the router; this listener is attached even when the arrow is
        // hidden below.
        containerView.findViewById<ImageView>(R.id.appBarBack).onClick {
            router.handleBack()
        }

        // The local copy reads the delegate only once and lets the compiler smart-cast the
        // nullable message and secondaryButton ids below, which it cannot do through a delegated
        // property.
        val action = action

        containerView.findViewById<ImageView>(R.id.appBarBack).visibility = if (action.hasBackButton) View.VISIBLE else View.GONE

        containerView.findViewById<ImageView>(R.id.intermediateImage).setImageResource(action.icon)
        containerView.findViewById<TextView>(R.id.intermediateTitle).setText(action.title)

        if (action.message != null) {
            containerView.findViewById<TextView>(R.id.intermediateMessage).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.intermediateMessage).setText(action.message)
        } else {
            containerView.findViewById<TextView>(R.id.intermediateMessage).visibility = View.GONE
        }

        containerView.findViewById<Button>(R.id.intermediatePrimaryButton).setText(action.primaryButton)
        // Passes the controller's context, router and permissionManager so the action can navigate
        // or run permission checks itself.
        containerView.findViewById<Button>(R.id.intermediatePrimaryButton).setOnClickListener {
            action.onClickPrimaryButton(context, router, permissionManager)
        }

        // A null secondaryButton hides the button and attaches no listener, so
        // onClickSecondaryButton is never reached for such actions.
        if (action.secondaryButton != null) {
            containerView.findViewById<Button>(R.id.intermediateSecondaryButton).visibility = View.VISIBLE
            containerView.findViewById<Button>(R.id.intermediateSecondaryButton).setText(action.secondaryButton)
            containerView.findViewById<Button>(R.id.intermediateSecondaryButton).setOnClickListener {
                action.onClickSecondaryButton(context, router)
            }
        } else {
            containerView.findViewById<Button>(R.id.intermediateSecondaryButton).visibility = View.GONE
        }
    }
}
