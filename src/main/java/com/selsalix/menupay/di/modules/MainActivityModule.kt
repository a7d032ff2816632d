/*
 * Wires the main screen's activity-lifetime objects. Permissions, balance and location updates
 * each get one instance per ActivityScope component, built from the MainActivity, the app-wide
 * SharedPreferences, AppService and Context. RxLocation is created first and handed to
 * LocationUpdatesManager.
 */
package com.selsalix.menupay.di.modules

import android.content.Context
import android.content.SharedPreferences

import com.bluelinelabs.conductor.Router
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.di.scopes.ActivityScope
import com.selsalix.menupay.function.balance.BalanceManager
import com.selsalix.menupay.function.base.LocationUpdatesManager
import com.selsalix.menupay.function.permissions.PermissionManager
import com.selsalix.menupay.main.MainActivity
import com.patloew.rxlocation.RxLocation
import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule {

    /**
     * Unscoped, so the router is read from the activity on every injection. rootRouter must be set
     * before anything injects a Router, or the !! throws.
     */
    @Provides
    fun provideRootRouter(activity: MainActivity): Router {
        return activity.rootRouter!!
    }

    @ActivityScope
    @Provides
    fun provideRxPermissions(activity: MainActivity): RxPermissions = RxPermissions(activity)

    @ActivityScope
    @Provides
    fun providePermissionManager(rxPermissions: RxPermissions, prefs: SharedPreferences) = PermissionManager(rxPermissions, prefs)

    @ActivityScope
    @Provides
    fun provideBalanceManager(appService: AppService) = BalanceManager(appService)

    @ActivityScope
    @Provides
    fun provideRxLocation(context: Context): RxLocation {
        // Built from the injected application Context, not from the activity itself.
        return RxLocation(context)
    }

    @ActivityScope
    @Provides
    fun provideLocationUpdatesManager(rxLocation: RxLocation): LocationUpdatesManager {
        return LocationUpdatesManager(rxLocation)
    }
}
