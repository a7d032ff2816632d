/*
 * Fills the dependency fields of a PinVerificationController after it has been constructed. Three
 * providers are kept from construction. Each injectMembers call takes one value from each of them.
 * The base controller's injector sets the two permission-related values first, and then the
 * AppService is stored directly on the instance.
 */
package com.selsalix.menupay.function.pinVerification;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinVerificationController_MembersInjector implements MembersInjector<PinVerificationController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * The providers are stored without any check. A null provider only shows up later, as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public PinVerificationController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PinVerificationController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<AppService> appServiceProvider) {
    return new PinVerificationController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(PinVerificationController instance) {
    // get() is called again on every injection, so whether two controllers share an RxPermissions
    // or PermissionManager depends on how those providers are bound, not on this class.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Assigns the field directly, so appService on PinVerificationController must not be private and
   * must be reachable from this package.
   */
  public static void injectAppService(PinVerificationController instance,
      AppService appService) {
    instance.appService = appService;
  }
}
