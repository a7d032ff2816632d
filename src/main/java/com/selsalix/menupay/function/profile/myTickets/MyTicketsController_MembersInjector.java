/*
 * Fills the dependencies of a MyTicketsController by Dagger's MembersInjector contract. Three
 * providers are captured at construction or through create. Each injectMembers call then reads one
 * value per provider and assigns it: the RxPermissions and PermissionManager base fields go
 * through BaseController_MembersInjector, and appService is set directly by the static helper at
 * the end.
 */
package com.selsalix.menupay.function.profile.myTickets;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTicketsController_MembersInjector implements MembersInjector<MyTicketsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Read only inside injectMembers, so the value a controller receives depends on the provider at
   * injection time, not at construction.
   */
  private final Provider<AppService> appServiceProvider;

  public MyTicketsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<MyTicketsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new MyTicketsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(MyTicketsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Base controller fields are set before the subclass field, so all three are in place only
    // once this method returns.
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * A null instance throws NullPointerException here, and a null appService is stored as is.
   */
  public static void injectAppService(MyTicketsController instance, AppService appService) {
    instance.appService = appService;
  }
}
