/*
 * Fills an InfoController's rxPermissions and permissionManager fields, which it inherits from
 * BaseController, and then its own appService field. injectMembers calls each of the three
 * Providers once, in constructor-argument order. The base fields are assigned through
 * BaseController_MembersInjector's static methods rather than duplicated here. create and the
 * constructor only store the Providers and do no lookup until injectMembers runs.
 */
package com.selsalix.menupay.function.balance;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoController_MembersInjector implements MembersInjector<InfoController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public InfoController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<InfoController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new InfoController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(InfoController instance) {
    // Base fields are set before appService; a new BaseController field would require another line
    // here, since this method lists the base setters explicitly.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Assigns the field directly, so InfoController.appService must not be private; the static form
   * lets a caller set it without an injector instance.
   */
  public static void injectAppService(InfoController instance, AppService appService) {
    instance.appService = appService;
  }
}
