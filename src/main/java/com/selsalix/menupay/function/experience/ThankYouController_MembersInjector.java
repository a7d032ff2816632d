/*
 * Supplies a ThankYouController with its three dependencies through Dagger's MembersInjector
 * interface. The providers passed to the constructor or to create are kept. Each injectMembers
 * call resolves them in a fixed order: base-controller fields first, then rootRouter.
 */
package com.selsalix.menupay.function.experience;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThankYouController_MembersInjector implements MembersInjector<ThankYouController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Router> rootRouterProvider;

  public ThankYouController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.rootRouterProvider = rootRouterProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this concrete
   * class.
   */
  public static MembersInjector<ThankYouController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider) {
    return new ThankYouController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, rootRouterProvider);
  }

  @Override
  public void injectMembers(ThankYouController instance) {
    // get runs once per injection. Whether two controllers share one PermissionManager depends on
    // how that provider is scoped, not on this class.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
  }

  /**
   * Static and stateless: it only assigns the given router to the field, null included.
   */
  public static void injectRootRouter(ThankYouController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }
}
