/*
 * Fills the dependency fields of a MyReceiptsController after construction. Three providers are
 * stored once. Each injectMembers call pulls a value from each of them, hands RxPermissions and
 * PermissionManager to the base controller's injector, and then writes the AppService into the
 * controller's own field.
 */
package com.selsalix.menupay.function.profile.myReceipts;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReceiptsController_MembersInjector implements MembersInjector<MyReceiptsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public MyReceiptsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  /**
   * Equivalent to calling the constructor, with the same three providers in the same order.
   */
  public static MembersInjector<MyReceiptsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new MyReceiptsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(MyReceiptsController instance) {
    // The base controller's fields are set before appService. Each get() is made afresh on every
    // injection, so reuse of instances depends on the provider, not on this injector.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Direct field assignment means appService on MyReceiptsController must not be private. This
   * method can set it without any provider.
   */
  public static void injectAppService(MyReceiptsController instance, AppService appService) {
    instance.appService = appService;
  }
}
