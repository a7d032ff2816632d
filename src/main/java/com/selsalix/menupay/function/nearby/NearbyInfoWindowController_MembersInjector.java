/*
 * Supplies a NearbyInfoWindowController with its dependencies via Dagger's MembersInjector: four
 * Providers are captured at construction and read only when injectMembers runs. The base
 * controller's permission fields are written first through BaseController_MembersInjector, then
 * the app service and root router fields through this class's own static setters.
 */
package com.selsalix.menupay.function.nearby;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyInfoWindowController_MembersInjector implements MembersInjector<NearbyInfoWindowController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Router> rootRouterProvider;

  public NearbyInfoWindowController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider, Provider<Router> rootRouterProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.rootRouterProvider = rootRouterProvider;
  }

  public static MembersInjector<NearbyInfoWindowController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider, Provider<Router> rootRouterProvider) {
    // Gives the same result as calling the constructor directly.
    return new NearbyInfoWindowController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, rootRouterProvider);
  }

  /**
   * Order matters only for partial failure: a Provider that throws leaves every later field
   * unassigned, so the base fields are the ones most likely to be set.
   */
  @Override
  public void injectMembers(NearbyInfoWindowController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
  }

  public static void injectAppService(NearbyInfoWindowController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Writes the router straight into the field; a null router is stored as given, since nothing
   * here checks it.
   */
  public static void injectRootRouter(NearbyInfoWindowController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }
}
