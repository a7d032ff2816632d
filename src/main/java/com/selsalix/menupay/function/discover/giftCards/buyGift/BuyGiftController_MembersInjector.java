/*
 * Sets the three injected fields of a BuyGiftController. The constructor only stores the
 * providers, and values are resolved in injectMembers. That method routes rxPermissions and
 * permissionManager through BaseController_MembersInjector and assigns appService with the static
 * helper below.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyGiftController_MembersInjector implements MembersInjector<BuyGiftController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public BuyGiftController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<BuyGiftController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // Thin static factory over the constructor, returning the interface type.
    return new BuyGiftController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(BuyGiftController instance) {
    // Base fields first, then the subclass field; if any get() throws, the fields after it stay
    // unset.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(BuyGiftController instance, AppService appService) {
    // The field is written from outside BuyGiftController, so it needs at least package visibility
    // there.
    instance.appService = appService;
  }
}
