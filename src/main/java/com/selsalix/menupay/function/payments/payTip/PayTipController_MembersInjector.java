/*
 * Fills only the two permission fields PayTipController inherits from its base controller. On each
 * injectMembers call, RxPermissions and then PermissionManager are fetched from their providers
 * and handed to the base controller's static helpers. PayTipController's own fields are not
 * touched.
 */
package com.selsalix.menupay.function.payments.payTip;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayTipController_MembersInjector implements MembersInjector<PayTipController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public PayTipController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<PayTipController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Equivalent to the constructor. The providers are kept unqueried until injection.
    return new PayTipController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(PayTipController instance) {
    // Every call fetches fresh provider values, so repeated injection overwrites what an earlier
    // call set.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
