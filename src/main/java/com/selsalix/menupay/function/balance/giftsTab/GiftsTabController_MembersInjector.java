/*
 * Fills a GiftsTabController's inherited rxPermissions and permissionManager fields, and then its
 * own appService field, each from its own Provider. injectMembers reads every Provider once per
 * call, in the order the constructor received them. The two base fields are set through
 * BaseController_MembersInjector's static methods, so writing them is not duplicated here. The
 * constructor and create only store the Providers and do no injection.
 */
package com.selsalix.menupay.function.balance.giftsTab;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftsTabController_MembersInjector implements MembersInjector<GiftsTabController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public GiftsTabController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<GiftsTabController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new GiftsTabController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(GiftsTabController instance) {
    // The two BaseController fields are set before the controller's own field; both setters are
    // static, so no BaseController_MembersInjector instance is needed.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * A direct field write, so GiftsTabController.appService must be reachable from this package.
   */
  public static void injectAppService(GiftsTabController instance, AppService appService) {
    instance.appService = appService;
  }
}
