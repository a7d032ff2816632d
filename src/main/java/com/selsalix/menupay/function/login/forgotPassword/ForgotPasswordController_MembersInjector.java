/*
 * Fills a ForgotPasswordController's injected fields as a Dagger MembersInjector. It keeps
 * providers for the two base-controller dependencies and for LoginService. On each injectMembers
 * call it resolves them in order: inherited fields through BaseController_MembersInjector, then
 * loginService.
 */
package com.selsalix.menupay.function.login.forgotPassword;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordController_MembersInjector implements MembersInjector<ForgotPasswordController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * Providers are kept as given; a failure inside one surfaces only later, when injectMembers
   * calls get.
   */
  public ForgotPasswordController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<ForgotPasswordController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    return new ForgotPasswordController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordController instance) {
    // A fresh get for each dependency on every call, so injecting the same controller twice
    // overwrites its fields with whatever the providers return then.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Plain field assignment: loginService must not be private. A null argument is stored as is.
   */
  public static void injectLoginService(ForgotPasswordController instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }
}
