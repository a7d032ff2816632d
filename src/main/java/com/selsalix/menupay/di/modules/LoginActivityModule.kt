/*
 * Builds permission handling for the login screen: a RxPermissions tied to the LoginActivity feeds
 * a PermissionManager, which also takes the app-wide SharedPreferences.
 */
package com.selsalix.menupay.di.modules

import android.content.SharedPreferences

import com.selsalix.menupay.di.scopes.ActivityScope
import com.selsalix.menupay.function.login.LoginActivity
import com.selsalix.menupay.function.permissions.PermissionManager
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

@Module
class LoginActivityModule {

    /**
     * ActivityScope keeps one RxPermissions per LoginActivity component, so the PermissionManager
     * and any other injector share it.
     */
    @ActivityScope
    @Provides
    fun provideRxPermissions(activity: LoginActivity): RxPermissions = RxPermissions(activity)

    @ActivityScope
    @Provides
    fun providePermissionManager(rxPermissions: RxPermissions, prefs: SharedPreferences) = PermissionManager(rxPermissions, prefs)
}
