/*
 * Injects a PinController with RxPermissions, PermissionManager and AppService, each held as a
 * provider. The two permission values go into the base controller's fields through its static
 * helpers, and AppService goes into PinController's own appService field through injectAppService.
 * injectMembers calls get() once per provider per call, always in that order, so a repeated
 * injection replaces earlier values.
 */
package com.selsalix.menupay.function.payments.pin;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinController_MembersInjector implements MembersInjector<PinController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public PinController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PinController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // Same result as the constructor. Storing the providers does not resolve them.
    return new PinController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PinController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Comes last, after the inherited fields. A failure in an earlier provider skips this
    // assignment.
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static, so the appService field can be set on any PinController directly. The assignment needs
   * package visibility of the field and throws NullPointerException on a null instance.
   */
  public static void injectAppService(PinController instance, AppService appService) {
    instance.appService = appService;
  }
}
