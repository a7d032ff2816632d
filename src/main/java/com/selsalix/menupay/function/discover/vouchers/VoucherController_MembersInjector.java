/*
 * Completes a VoucherController after creation by writing four dependencies into it through
 * Dagger's MembersInjector contract. Providers are stored on construction and read only inside
 * injectMembers. There the first two values are passed to BaseController_MembersInjector, and the
 * root router and app service are written by this class's static setters.
 */
package com.selsalix.menupay.function.discover.vouchers;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherController_MembersInjector implements MembersInjector<VoucherController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * Parameter order puts the router before the app service; the two have distinct generic types,
   * so swapping them fails to compile rather than wiring the wrong value.
   */
  public VoucherController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<VoucherController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider,
      Provider<AppService> appServiceProvider) {
    return new VoucherController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, rootRouterProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(VoucherController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Each call to injectMembers reads all four providers once, so injecting two controllers
    // results in eight get() calls.
    injectRootRouter(instance, rootRouterProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectRootRouter(VoucherController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  public static void injectAppService(VoucherController instance, AppService appService) {
    instance.appService = appService;
  }
}
