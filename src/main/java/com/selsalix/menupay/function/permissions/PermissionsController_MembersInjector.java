/*
 * Fills the two permission fields that PermissionsController inherits from its base controller.
 * Each injectMembers call fetches RxPermissions and then PermissionManager from their providers
 * and passes them to the base controller's static helpers. No field declared by
 * PermissionsController itself is set here.
 */
package com.selsalix.menupay.function.permissions;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsController_MembersInjector implements MembersInjector<PermissionsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public PermissionsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<PermissionsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Equivalent to the constructor. The providers stay unqueried until injectMembers.
    return new PermissionsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(PermissionsController instance) {
    // Values are fetched anew on every call, so injecting twice overwrites the first values.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
