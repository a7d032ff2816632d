/*
 * Injects a RedeemGiftController after it has been created. Each of the three providers is read
 * once per injectMembers call. The first two values land in base-controller fields through
 * BaseController_MembersInjector, and the AppService value lands in appService.
 */
package com.selsalix.menupay.function.discover.giftCards.redeemGift;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemGiftController_MembersInjector implements MembersInjector<RedeemGiftController> {
  /**
   * Providers stay unresolved until injection, so constructing this injector builds none of the
   * dependencies.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public RedeemGiftController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<RedeemGiftController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new RedeemGiftController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(RedeemGiftController instance) {
    // Every get() here runs on the calling thread, at the moment of injection.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(RedeemGiftController instance, AppService appService) {
    // Usable on its own to set appService to a given value, without any provider.
    instance.appService = appService;
  }
}
