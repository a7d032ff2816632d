/*
 * Declares one ActivityScope subcomponent per activity. Each subcomponent installs that activity's
 * module plus the builder for the controllers it hosts.
 */
package com.selsalix.menupay.di.builders

import com.selsalix.menupay.di.modules.LoginActivityModule
import com.selsalix.menupay.di.modules.MainActivityModule
import com.selsalix.menupay.di.scopes.ActivityScope
import com.selsalix.menupay.function.login.LoginActivity
import com.selsalix.menupay.main.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityBuilder {

    @ContributesAndroidInjector(modules = arrayOf(MainActivityModule::class, MainControllersBuilder::class))
    @ActivityScope
    abstract fun contributeMainActivity(): MainActivity

    /**
     * LoginActivity gets the login controller set, so controllers listed only in
     * MainControllersBuilder have no injector under it.
     */
    @ContributesAndroidInjector(modules = arrayOf(LoginActivityModule::class, LoginControllersBuilder::class))
    @ActivityScope
    abstract fun loginActivity(): LoginActivity

}
