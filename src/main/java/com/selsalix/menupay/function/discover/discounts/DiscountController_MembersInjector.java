/*
 * Supplies a DiscountController with its dependencies. RxPermissions and PermissionManager go into
 * base-controller fields through BaseController_MembersInjector, and AppService goes into the
 * controller's own appService field. Providers are kept from construction, and each is asked once
 * per injectMembers call.
 */
package com.selsalix.menupay.function.discover.discounts;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountController_MembersInjector implements MembersInjector<DiscountController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public DiscountController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<DiscountController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new DiscountController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(DiscountController instance) {
    // Injecting the same controller twice overwrites every field with the providers' current
    // results.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(DiscountController instance, AppService appService) {
    // Plain assignment with no null check, so a provider that returns null leaves appService null.
    instance.appService = appService;
  }
}
