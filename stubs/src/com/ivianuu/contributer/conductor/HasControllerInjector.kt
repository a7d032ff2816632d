// Stand-in for the contributer library: owner of the injector for controllers.
package com.ivianuu.contributer.conductor

import com.bluelinelabs.conductor.Controller
import dagger.android.AndroidInjector

interface HasControllerInjector {
    fun controllerInjector(): AndroidInjector<Controller>
}
