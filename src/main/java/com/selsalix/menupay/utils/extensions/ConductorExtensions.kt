/*
 * Builds Conductor router transactions that use HorizontalHandler for both push and pop, and
 * pushes or replaces controllers with them. changeHandler installs one handler for both
 * directions. The push and replace helpers skip a controller that is being destroyed or already
 * destroyed. clearRouterBackStackWithController keeps only the root transaction and puts the given
 * controller directly above it.
 */
package com.selsalix.menupay.utils.extensions

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.selsalix.menupay.function.base.BaseController
import com.selsalix.menupay.utils.conductor.HorizontalHandler

// - - - - - - - - - - - -
// RouterTransaction
// - - - - - - - - - - - -

fun RouterTransaction.changeHandler(handler: ControllerChangeHandler): RouterTransaction {
    // The same handler object serves both push and pop, and returning this lets the call chain
    // like the builder methods.
    pushChangeHandler(handler)
    popChangeHandler(handler)
    return this
}

fun Router.pushControllerHorizontally(controller: BaseController) {
    // A controller that is being destroyed or already destroyed is dropped silently: nothing is
    // pushed and the caller gets no signal.
    if (!controller.isBeingDestroyed && !controller.isDestroyed)
        pushController(RouterTransaction.with(controller).changeHandler(HorizontalHandler()))
}

fun Router.pushControllerHorizontally(controller: BaseController, tag: String) {
    if (!controller.isBeingDestroyed && !controller.isDestroyed)
        pushController(RouterTransaction.with(controller).changeHandler(HorizontalHandler()).tag(tag))
}

fun Router.replaceTopControllerHorizontally(controller: BaseController) {
    if (!controller.isBeingDestroyed && !controller.isDestroyed)
        replaceTopController(RouterTransaction.with(controller).changeHandler(HorizontalHandler()))
}

fun horizontalRouterTransaction(controller: BaseController) =
    RouterTransaction.with(controller).changeHandler(HorizontalHandler())

/**
 * backstack[0] is read without a check, so the router must already hold at least one transaction.
 * The result always has exactly two entries, and the new controller's own transaction carries no
 * change handlers.
 */
fun Router.clearRouterBackStackWithController(controller: BaseController) {
    setBackstack(
        listOf(
            backstack[0],
            RouterTransaction.with(controller)
        ),
        HorizontalHandler()
    )
}
