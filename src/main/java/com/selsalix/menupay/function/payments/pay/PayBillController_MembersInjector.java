/*
 * Wires a PayBillController with three dependencies held as providers. The controller's inherited
 * RxPermissions and PermissionManager fields are set through the base controller's static helpers,
 * and then its own appService field is set through injectAppService. Values are fetched only when
 * injectMembers runs, one get() per provider per call, and always in that order.
 */
package com.selsalix.menupay.function.payments.pay;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayBillController_MembersInjector implements MembersInjector<PayBillController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public PayBillController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PayBillController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // A static factory matching the constructor. Building the injector queries none of the
    // providers.
    return new PayBillController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PayBillController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Runs after both inherited fields are set. Reordering would change which fields are filled if
    // a provider throws partway through.
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Public and static, so the appService field can be set without building an injector. It writes
   * the field directly, which needs package visibility, and throws NullPointerException if
   * instance is null.
   */
  public static void injectAppService(PayBillController instance, AppService appService) {
    instance.appService = appService;
  }
}
