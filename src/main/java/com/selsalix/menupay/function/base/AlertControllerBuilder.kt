/*
 * Builds one dialog per show(). A frame container gets its own router, the dialog forwards the
 * back key to that router, and the controller becomes the router's root once the dialog is up.
 * Closing works both ways: dismissing the dialog empties the router, and an emptied router
 * dismisses the dialog.
 */
package com.selsalix.menupay.function.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

/**
 * Shows the controller in a dialog over the activity, in a router of its own attached to the
 * activity, so the controller is injected like any other. The dialog closes when that router
 * empties, on back, on hide() and, if the controller allows it, on a touch outside.
 */
class AlertControllerBuilder(private val activity: BaseActivity, private val controller: AlertController) {

    /**
     * Non-null while shown; show() returns early on it, and the dismiss listener resets it so a
     * later show() builds everything anew.
     */
    private var dialog: Dialog? = null

    fun show() {
        if (dialog != null) return
        val container = ChangeHandlerFrameLayout(activity).apply { id = View.generateViewId() }
        // Allowing the last controller to be popped lets back on the lone root empty the router
        // instead of being refused, and that empty router is what closes the dialog.
        val router = Conductor.attachRouter(activity, container, null).setPopsLastView(true)
        val dialog = object : Dialog(activity) {
            override fun onBackPressed() {
                router.handleBack()
            }
        }
        this.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(controller.closeOnTouchOutside)
        dialog.setOnDismissListener {
            this.dialog = null
            // For a dismissal by touch outside or hide(), the controller is still root, so it is
            // removed here. The listener's hide() then finds the dialog null and does nothing.
            if (router.hasRootController()) router.setBackstack(emptyList(), null)
        }
        router.addChangeListener(EmptyRouterListener(router))
        dialog.show()
        dialog.window?.setLayout(if (controller.widthMatchParent) MATCH_PARENT else WRAP_CONTENT, WRAP_CONTENT)
        router.setRoot(RouterTransaction.with(controller))
    }

    fun hide() {
        dialog?.dismiss()
    }

    private inner class EmptyRouterListener(private val router: Router) : ControllerChangeHandler.ControllerChangeListener {
        override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {}

        override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
            // For example, on back: handleBack pops the root, this runs with no root left, hide()
            // dismisses, and the dismiss listener skips setBackstack.
            if (!router.hasRootController()) hide()
        }
    }
}
