/*
 * Sets up a PaymentConfirmController from three providers given at construction. injectMembers
 * fetches RxPermissions and PermissionManager and writes them into the fields inherited from the
 * base controller through that class's helpers. It then fetches AppService and writes the
 * controller's own appService field via injectAppService. Nothing is resolved before
 * injectMembers, and each call fetches every value again in the same fixed order.
 */
package com.selsalix.menupay.function.payments.paymentConfirm;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentConfirmController_MembersInjector implements MembersInjector<PaymentConfirmController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public PaymentConfirmController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PaymentConfirmController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // Static factory with the same effect as calling the constructor. No provider is queried here.
    return new PaymentConfirmController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Set after the inherited fields. If an earlier get() throws, appService is left unset.
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Usable without an injector instance because it is static. The field is assigned directly, so
   * it must not be private. A null instance raises NullPointerException.
   */
  public static void injectAppService(PaymentConfirmController instance, AppService appService) {
    instance.appService = appService;
  }
}
