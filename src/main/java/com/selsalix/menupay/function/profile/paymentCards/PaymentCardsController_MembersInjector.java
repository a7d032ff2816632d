/*
 * Completes a PaymentCardsController through Dagger's MembersInjector contract. Three providers,
 * stored by the constructor or by create, each supply one value per injectMembers call. The values
 * are assigned in order: RxPermissions and PermissionManager through
 * BaseController_MembersInjector, then appService through the static injectAppService.
 */
package com.selsalix.menupay.function.profile.paymentCards;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCardsController_MembersInjector implements MembersInjector<PaymentCardsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Only the provider is stored. get() is deferred until injectMembers, so building the injector
   * does not create an AppService.
   */
  private final Provider<AppService> appServiceProvider;

  public PaymentCardsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PaymentCardsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new PaymentCardsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PaymentCardsController instance) {
    // A provider that throws from get() stops the sequence at that point and leaves later fields
    // unset, for example appService stays as it was if PermissionManager fails.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Direct field write with no null check. The controller's appService must not be private for
   * this line to compile.
   */
  public static void injectAppService(PaymentCardsController instance, AppService appService) {
    instance.appService = appService;
  }
}
