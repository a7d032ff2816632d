/*
 * Sets the rxPermissions and permissionManager fields that BaseController declares, reading each
 * from its Provider once per injectMembers call. Its two static setters are shared: the
 * BalanceController, InfoController, BonusTabController, GiftsTabController, AlertController,
 * ImageWebViewController and IntermediateController injectors all call them for their inherited
 * fields. Changing a setter here therefore changes how every one of those controllers is filled.
 */
package com.selsalix.menupay.function.base;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseController_MembersInjector implements MembersInjector<BaseController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public BaseController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<BaseController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new BaseController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(BaseController instance) {
    // rxPermissions is set first, then permissionManager, the same order the subclass injectors
    // follow.
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * Static and accepting any BaseController, so subclass injectors can pass their own instance; it
   * writes the field directly, so the field must be visible to this package.
   */
  public static void injectRxPermissions(BaseController instance,
      RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectPermissionManager(BaseController instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
