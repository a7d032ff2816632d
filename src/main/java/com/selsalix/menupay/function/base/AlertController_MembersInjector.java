/*
 * Sets only the rxPermissions and permissionManager fields that AlertController inherits from
 * BaseController, reading each from its Provider once per injectMembers call. It delegates both
 * writes to BaseController_MembersInjector's static setters, because AlertController adds no
 * injected fields of its own.
 */
package com.selsalix.menupay.function.base;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertController_MembersInjector implements MembersInjector<AlertController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public AlertController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<AlertController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new AlertController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(AlertController instance) {
    // rxPermissions is assigned before permissionManager, matching the order of the constructor
    // arguments.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
