// Stand-in for the contributer library: injects a controller from the nearest controller injector.
package com.ivianuu.contributer.conductor

import com.bluelinelabs.conductor.Controller

object ConductorInjection {

    /**
     * Looks in the parent controllers, then the activity, then the application. Throws
     * NullPointerException while the controller has no activity yet (BaseController ignores that
     * one) and IllegalArgumentException when nothing provides an injector.
     */
    fun inject(controller: Controller) {
        val owner = generateSequence(controller.parentController) { it.parentController }
            .firstOrNull { it is HasControllerInjector }
            ?: run {
                val activity = controller.activity
                    ?: throw NullPointerException("${controller.javaClass.name} is not attached to an activity")
                activity.takeIf { it is HasControllerInjector }
                    ?: activity.application.takeIf { it is HasControllerInjector }
            }
            ?: throw IllegalArgumentException(
                "No HasControllerInjector for ${controller.javaClass.name} in its parents, activity or application"
            )
        (owner as HasControllerInjector).controllerInjector().inject(controller)
    }
}
