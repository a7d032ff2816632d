/*
 * Fills the dependency fields of a TicketsController that already exists, using Dagger's
 * MembersInjector contract: three providers are held from construction, and each injectMembers
 * call pulls one value from each and writes it into the instance. The first two values go through
 * BaseController_MembersInjector's static helpers, and the third through this class's own
 * injectAppService.
 */
package com.selsalix.menupay.function.discover.main.tickets;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsController_MembersInjector implements MembersInjector<TicketsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public TicketsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<TicketsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new TicketsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(TicketsController instance) {
    // Each get() runs once per injection, so injecting two controllers asks every provider twice;
    // whether they hand back a shared instance is up to the provider.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(TicketsController instance, AppService appService) {
    instance.appService = appService;
  }
}
