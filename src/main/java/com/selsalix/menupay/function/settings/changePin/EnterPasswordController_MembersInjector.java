/*
 * Supplies an EnterPasswordController with its dependencies once the object exists, under Dagger's
 * MembersInjector contract. Three javax.inject providers are kept from construction. Each
 * injectMembers call resolves them with get(). The RxPermissions and PermissionManager go through
 * BaseController_MembersInjector's static methods, and the AppService is then assigned by this
 * class's own setter.
 */
package com.selsalix.menupay.function.settings.changePin;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPasswordController_MembersInjector implements MembersInjector<EnterPasswordController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public EnterPasswordController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // The providers are stored unresolved, so every injectMembers call asks them again; whether
    // each call gets a new or a shared object depends on how each provider is bound.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<EnterPasswordController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new EnterPasswordController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(EnterPasswordController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static and given an already resolved AppService, so a caller can set the field without holding
   * any provider; the direct assignment needs appService to be visible from this package.
   */
  public static void injectAppService(EnterPasswordController instance, AppService appService) {
    instance.appService = appService;
  }
}
