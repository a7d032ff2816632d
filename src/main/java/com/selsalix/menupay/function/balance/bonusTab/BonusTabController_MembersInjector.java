/*
 * Fills a BonusTabController's two inherited BaseController fields, rxPermissions and
 * permissionManager, and then its own appService field. injectMembers reads each of the three
 * Providers once per call. The base fields go through BaseController_MembersInjector's static
 * setters, so that class remains the single place that writes them. Nothing is read from the
 * Providers until injectMembers is called, and the controller passed in must already exist.
 */
package com.selsalix.menupay.function.balance.bonusTab;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusTabController_MembersInjector implements MembersInjector<BonusTabController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public BonusTabController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<BonusTabController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new BonusTabController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(BonusTabController instance) {
    // Base-class fields come first, and only these two are listed; a field added to BaseController
    // would also need a line here.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Writes the field directly, so BonusTabController.appService must be visible to this package;
   * being static, it needs no injector instance.
   */
  public static void injectAppService(BonusTabController instance, AppService appService) {
    instance.appService = appService;
  }
}
