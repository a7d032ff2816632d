/*
 * Wires a PaymentCardEditController through Dagger's MembersInjector contract. The constructor, or
 * the create factory that calls it, keeps three providers. Each injectMembers call draws one value
 * from each provider and assigns them in a fixed order: the two base controller fields via
 * BaseController_MembersInjector come first, and the controller's own appService is set last via
 * the static injectAppService.
 */
package com.selsalix.menupay.function.profile.paymentCards.edit;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCardEditController_MembersInjector implements MembersInjector<PaymentCardEditController> {
  /**
   * These providers are held for the injector's whole life and queried anew on every injection.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public PaymentCardEditController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PaymentCardEditController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new PaymentCardEditController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PaymentCardEditController instance) {
    // Calling injectMembers again on the same controller replaces all three fields with the
    // providers' current results.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Also callable alone, for example to set appService on a controller without running the base
   * injections. A null instance throws NullPointerException.
   */
  public static void injectAppService(PaymentCardEditController instance, AppService appService) {
    instance.appService = appService;
  }
}
