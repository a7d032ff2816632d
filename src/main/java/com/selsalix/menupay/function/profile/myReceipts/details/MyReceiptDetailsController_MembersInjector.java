/*
 * Fills the dependency fields of a MyReceiptDetailsController after it has been constructed. Three
 * providers are held from construction. On each injectMembers call, the two permission-related
 * values go through the base controller's injector first, and the AppService is then assigned
 * straight to the instance.
 */
package com.selsalix.menupay.function.profile.myReceipts.details;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReceiptDetailsController_MembersInjector implements MembersInjector<MyReceiptDetailsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * The providers are kept without being resolved or checked. A null provider surfaces only as a
   * NullPointerException inside injectMembers.
   */
  public MyReceiptDetailsController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<MyReceiptDetailsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new MyReceiptDetailsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(MyReceiptDetailsController instance) {
    // Superclass members come first, then the subclass field. If any get() call throws, the later
    // assignments in this method do not happen.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Writes the field directly, so appService on MyReceiptDetailsController must be visible from
   * this package. A second call overwrites the first value.
   */
  public static void injectAppService(MyReceiptDetailsController instance,
      AppService appService) {
    instance.appService = appService;
  }
}
