/*
 * Gives a SignupCodeController its inherited permission helpers and a LoginService. The three
 * providers are kept in final fields from construction. Each injectMembers call asks every
 * provider for one value and writes it into the controller, setting the base fields first through
 * BaseController_MembersInjector.
 */
package com.selsalix.menupay.function.login.signup.signupCode;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupCodeController_MembersInjector implements MembersInjector<SignupCodeController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<LoginService> loginServiceProvider;

  public SignupCodeController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<SignupCodeController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    return new SignupCodeController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(SignupCodeController instance) {
    // These calls come before injectLoginService, so if either base provider throws, loginService
    // is never assigned in that call.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Because it is public and static, it can set loginService without a provider. It makes no check
   * and replaces any earlier value.
   */
  public static void injectLoginService(SignupCodeController instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
