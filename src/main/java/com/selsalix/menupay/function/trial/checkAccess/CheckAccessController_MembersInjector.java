/*
 * Fills the four dependency fields of a CheckAccessController after construction. Each call to
 * injectMembers asks every provider for a value once. The inherited rxPermissions and
 * permissionManager fields are written first, through the base controller's injector. The
 * controller's own loginService and appService fields follow, in that order.
 */
package com.selsalix.menupay.function.trial.checkAccess;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckAccessController_MembersInjector implements MembersInjector<CheckAccessController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * Keeps the four providers without calling them, so a provider that cannot yet supply a value
   * fails only when injectMembers runs.
   */
  public CheckAccessController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.appServiceProvider = appServiceProvider;
  }

  /**
   * Returns the same result as the constructor; the argument order must match the constructor's,
   * since the four providers are typed differently and are passed straight through.
   */
  public static MembersInjector<CheckAccessController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<AppService> appServiceProvider) {
    return new CheckAccessController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(CheckAccessController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // The controller's own fields are set only after the base-class fields, so an exception from
    // either base provider leaves loginService and appService unset.
    injectLoginService(instance, loginServiceProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static, so it can set just loginService on an existing controller without touching the other
   * three fields.
   */
  public static void injectLoginService(CheckAccessController instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  /**
   * Writes the field directly, so appService needs at least package visibility in
   * CheckAccessController.
   */
  public static void injectAppService(CheckAccessController instance, AppService appService) {
    instance.appService = appService;
  }
}
