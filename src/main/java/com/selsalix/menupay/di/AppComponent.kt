/*
 * Root Dagger graph for the app, held in AppScope, that injects MenuPayApp and installs the
 * application, API, activity, service and Conductor controller injection modules.
 */
package com.selsalix.menupay.di

import com.ivianuu.contributer.annotations.AndroidInjectorKeyRegistry
import com.ivianuu.contributer.conductor.ConductorInjectionModule
import com.ivianuu.contributer.conductor.ControllerKey
import com.selsalix.menupay.MenuPayApp
import com.selsalix.menupay.di.builders.ActivityBuilder
import com.selsalix.menupay.di.builders.ServiceModule
import com.selsalix.menupay.di.modules.ApiModule
import com.selsalix.menupay.di.modules.ApplicationModule
import com.selsalix.menupay.di.scopes.AppScope
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

@AppScope
@Component(
    modules = arrayOf(
        ApplicationModule::class,
        ActivityBuilder::class,
        AndroidSupportInjectionModule::class,
        ApiModule::class,
        ServiceModule::class,
        ConductorInjectionModule::class
    )
)
/**
 * Registers ControllerKey as a key type, so controller injectors can be keyed by controller class
 * alongside the activity and service ones.
 */
@AndroidInjectorKeyRegistry(
    keys = [ControllerKey::class]
)
interface AppComponent : AndroidInjector<MenuPayApp>{

    /**
     * Inherits AndroidInjector.Builder, so the graph is built from the MenuPayApp instance, and
     * that instance becomes bindable inside it.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<MenuPayApp>()

}
