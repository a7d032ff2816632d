/*
 * Injects an EventServiceController's three dependencies once it has been constructed, under
 * Dagger's MembersInjector contract. Providers are captured by the constructor or by create and
 * stay unread until injectMembers. That method takes one value from each, sends the first two to
 * BaseController_MembersInjector and assigns the app service through injectAppService.
 */
package com.selsalix.menupay.function.eventService;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventServiceController_MembersInjector implements MembersInjector<EventServiceController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public EventServiceController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<EventServiceController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new EventServiceController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(EventServiceController instance) {
    // Values are fetched at injection time, not at construction, so the controller receives
    // whatever each provider returns at that moment.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(EventServiceController instance, AppService appService) {
    // Direct assignment with no checks; the appService field must be reachable from this package
    // for this line to compile.
    instance.appService = appService;
  }
}
