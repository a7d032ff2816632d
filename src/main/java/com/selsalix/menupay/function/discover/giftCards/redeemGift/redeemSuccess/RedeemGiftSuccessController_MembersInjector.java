/*
 * Injects a RedeemGiftSuccessController. The permission helpers go into the base-controller fields
 * through BaseController_MembersInjector, and a Conductor Router goes into rootRouter. The three
 * providers are held from construction, and each is queried once whenever injectMembers runs.
 */
package com.selsalix.menupay.function.discover.giftCards.redeemGift.redeemSuccess;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemGiftSuccessController_MembersInjector implements MembersInjector<RedeemGiftSuccessController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Supplies the Router that injectMembers stores as rootRouter; which router it yields is decided
   * by whoever builds the provider.
   */
  private final Provider<Router> rootRouterProvider;

  public RedeemGiftSuccessController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.rootRouterProvider = rootRouterProvider;
  }

  public static MembersInjector<RedeemGiftSuccessController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Router> rootRouterProvider) {
    return new RedeemGiftSuccessController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, rootRouterProvider);
  }

  @Override
  public void injectMembers(RedeemGiftSuccessController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Runs after the two base setters, so rootRouter is the last field set, and an exception from
    // an earlier get() leaves it unset.
    injectRootRouter(instance, rootRouterProvider.get());
  }

  public static void injectRootRouter(RedeemGiftSuccessController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }
}
