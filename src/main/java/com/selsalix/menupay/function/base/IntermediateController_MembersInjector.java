/*
 * Fills the rxPermissions and permissionManager fields that IntermediateController inherits from
 * BaseController, reading each Provider once per injectMembers call. Both writes are delegated to
 * BaseController_MembersInjector's static setters, because IntermediateController has no injected
 * fields of its own.
 */
package com.selsalix.menupay.function.base;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntermediateController_MembersInjector implements MembersInjector<IntermediateController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public IntermediateController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<IntermediateController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new IntermediateController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(IntermediateController instance) {
    // rxPermissions is set before permissionManager; the controller must already be constructed,
    // because this only assigns fields.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
