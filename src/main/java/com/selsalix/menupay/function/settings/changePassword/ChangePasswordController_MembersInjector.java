/*
 * Wires a ChangePasswordController under Dagger's MembersInjector contract. The permission-related
 * providers feed the two base-controller fields through BaseController_MembersInjector, and an
 * AppService provider feeds the controller's own field through injectAppService. All three
 * providers are stored on construction and resolved each time injectMembers runs.
 */
package com.selsalix.menupay.function.settings.changePassword;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordController_MembersInjector implements MembersInjector<ChangePasswordController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public ChangePasswordController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<ChangePasswordController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new ChangePasswordController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  /**
   * Three get() calls per invocation; an exception from a later provider leaves the earlier fields
   * already written.
   */
  @Override
  public void injectMembers(ChangePasswordController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Direct write to a package-visible field; the setter checks neither argument, so a null
   * instance throws NullPointerException.
   */
  public static void injectAppService(ChangePasswordController instance, AppService appService) {
    instance.appService = appService;
  }
}
