/*
 * Sets up a NoSignupCodeController with RxPermissions, PermissionManager and LoginService.
 * injectMembers takes one value from each provider per call. It hands the first two to
 * BaseController_MembersInjector, which sets the inherited fields, and then sets loginService
 * itself.
 */
package com.selsalix.menupay.function.login.signup.noSignupCode;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoSignupCodeController_MembersInjector implements MembersInjector<NoSignupCodeController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<LoginService> loginServiceProvider;

  public NoSignupCodeController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Returns a new injector on every call and caches nothing, so two injectors built from the same
   * providers act alike only as far as those providers do.
   */
  public static MembersInjector<NoSignupCodeController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    return new NoSignupCodeController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(NoSignupCodeController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * A null instance throws NullPointerException here. A null loginService is accepted and stored.
   */
  public static void injectLoginService(NoSignupCodeController instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
