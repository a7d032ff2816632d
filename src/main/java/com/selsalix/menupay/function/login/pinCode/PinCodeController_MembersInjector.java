/*
 * Fills a PinCodeController's injected fields from three providers held since construction. Each
 * injectMembers call asks every provider for one value. The two inherited fields are set first
 * through BaseController_MembersInjector, and then loginService.
 */
package com.selsalix.menupay.function.login.pinCode;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinCodeController_MembersInjector implements MembersInjector<PinCodeController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;
  private final Provider<LoginService> loginServiceProvider;

  public PinCodeController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<PinCodeController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    return new PinCodeController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(PinCodeController instance) {
    // If any get() throws, the fields set by earlier lines keep their new values and the later
    // ones are left unchanged, so the controller ends up partly injected.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Assigns the field directly, so loginService cannot be private and the instance must not be
   * null. A null loginService is stored as is.
   */
  public static void injectLoginService(PinCodeController instance, LoginService loginService) {
    instance.loginService = loginService;
  }
}
