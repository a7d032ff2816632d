/*
 * Fills the dependency fields of a ChangeEmailController after it has been constructed.
 * injectMembers takes one value from each of three providers and writes them in a fixed order. The
 * two permission fields declared on the base controller go through BaseController_MembersInjector,
 * then the controller's own appService field is assigned.
 */
package com.selsalix.menupay.function.trial.changeEmail;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailController_MembersInjector implements MembersInjector<ChangeEmailController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public ChangeEmailController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  /**
   * Same as calling the constructor; the providers are only stored here, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<ChangeEmailController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new ChangeEmailController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(ChangeEmailController instance) {
    // get() is called again on every injection, so two controllers share a value only if the
    // provider itself hands back the same instance.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * A direct field write, so appService must not be private on ChangeEmailController; a null
   * argument is simply stored.
   */
  public static void injectAppService(ChangeEmailController instance, AppService appService) {
    instance.appService = appService;
  }
}
