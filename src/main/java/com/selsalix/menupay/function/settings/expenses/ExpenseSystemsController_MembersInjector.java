/*
 * Supplies an ExpenseSystemsController with its dependencies under Dagger's MembersInjector
 * contract. create and the constructor only store three providers and resolve nothing.
 * injectMembers then calls get() on each provider in a fixed order: the two permission-related
 * objects go to BaseController_MembersInjector's shared setters, and the AppService goes to this
 * class's own static setter.
 */
package com.selsalix.menupay.function.settings.expenses;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpenseSystemsController_MembersInjector implements MembersInjector<ExpenseSystemsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public ExpenseSystemsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // No null checks here, so a null provider shows up only later, as a NullPointerException when
    // injectMembers calls get() on it.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<ExpenseSystemsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new ExpenseSystemsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(ExpenseSystemsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Writes the field directly, so ExpenseSystemsController must declare appService non-private
   * within this package; a second call simply overwrites the earlier value.
   */
  public static void injectAppService(ExpenseSystemsController instance, AppService appService) {
    instance.appService = appService;
  }
}
