/*
 * Fills the four injected fields of a BalanceController. rxPermissions and permissionManager are
 * declared on BaseController, so injectMembers sets them through BaseController_MembersInjector's
 * static setters. It then sets balanceManager and appService with this class's own setters. Each
 * of the four Providers is read exactly once per injectMembers call, in the order of the
 * constructor arguments. The controller must already exist, because this only assigns fields and
 * never constructs one.
 */
package com.selsalix.menupay.function.balance;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceController_MembersInjector implements MembersInjector<BalanceController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<BalanceManager> balanceManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public BalanceController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BalanceManager> balanceManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<BalanceController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BalanceManager> balanceManagerProvider, Provider<AppService> appServiceProvider) {
    return new BalanceController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, balanceManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(BalanceController instance) {
    // The two base-class fields are set first through BaseController_MembersInjector, so this
    // class does not repeat that logic; any change to BaseController's injected fields shows up
    // here as well.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // balanceManager and appService are fields of BalanceController itself and are assigned
    // directly, so they must be reachable from this package.
    injectBalanceManager(instance, balanceManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static, so a caller holding a BalanceManager can set this one field without going through the
   * Providers.
   */
  public static void injectBalanceManager(BalanceController instance,
      BalanceManager balanceManager) {
    instance.balanceManager = balanceManager;
  }

  public static void injectAppService(BalanceController instance, AppService appService) {
    instance.appService = appService;
  }
}
