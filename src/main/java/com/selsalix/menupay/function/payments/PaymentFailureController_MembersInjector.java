/*
 * Injects only the two permission fields a PaymentFailureController inherits from its base
 * controller, handing both writes to BaseController_MembersInjector; this class adds no setters of
 * its own.
 */
package com.selsalix.menupay.function.payments;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFailureController_MembersInjector implements MembersInjector<PaymentFailureController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Stores the Providers without calling them.
   */
  public PaymentFailureController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<PaymentFailureController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new PaymentFailureController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  /**
   * Each Provider is read once per injectMembers call; if the first get() throws, the permission
   * manager is not set.
   */
  @Override
  public void injectMembers(PaymentFailureController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
