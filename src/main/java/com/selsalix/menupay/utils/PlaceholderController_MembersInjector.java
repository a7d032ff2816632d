/*
 * Fills the two permission-related fields that PlaceholderController inherits from the base
 * controller. Each injectMembers call takes one value from each provider and passes it to
 * BaseController_MembersInjector. No fields declared on PlaceholderController itself are set here.
 */
package com.selsalix.menupay.utils;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceholderController_MembersInjector implements MembersInjector<PlaceholderController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Stores both providers only; no value is requested until injectMembers.
   */
  public PlaceholderController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<PlaceholderController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Equivalent to the constructor, with arguments passed in the same order.
    return new PlaceholderController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(PlaceholderController instance) {
    // Both values are fetched again for every controller injected, so sharing depends on how the
    // providers are bound.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
