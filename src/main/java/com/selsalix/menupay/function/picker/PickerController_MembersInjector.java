/*
 * Sets the RxPermissions and PermissionManager fields that PickerController inherits from its base
 * controller. The providers passed at construction are queried only inside injectMembers, once
 * each per call, RxPermissions first, and the values go through the base controller's static
 * helpers. PickerController's own fields are left untouched.
 */
package com.selsalix.menupay.function.picker;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickerController_MembersInjector implements MembersInjector<PickerController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public PickerController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<PickerController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Static factory matching the constructor. No dependency is resolved when the injector is
    // built.
    return new PickerController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(PickerController instance) {
    // Each call fetches fresh values, so repeated injection replaces the earlier ones.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
