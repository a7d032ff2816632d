/*
 * Sets the dependencies of a PaymentLoading: the two fields it inherits from the base controller
 * and its own appService field. injectMembers pulls one value from each of the three providers in
 * a fixed order: RxPermissions, then PermissionManager, then AppService. The first two go through
 * the base controller's helpers and the last through injectAppService. The providers are held from
 * construction and are only queried during injection.
 */
package com.selsalix.menupay.function.payments.loading;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentLoading_MembersInjector implements MembersInjector<PaymentLoading> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public PaymentLoading_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PaymentLoading> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new PaymentLoading_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PaymentLoading instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // AppService is written last. If an earlier provider throws, appService stays unset while the
    // inherited fields may already be filled.
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static, so callers can set the field on any instance without an injector. It assigns the field
   * directly, so appService must be visible within this package. A null instance throws
   * NullPointerException.
   */
  public static void injectAppService(PaymentLoading instance, AppService appService) {
    instance.appService = appService;
  }
}
