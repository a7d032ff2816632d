/*
 * Supplies a TrialMessageController with its dependencies under Dagger's MembersInjector contract.
 * Three providers are stored at construction. injectMembers resolves them with get().
 * RxPermissions and PermissionManager go through BaseController_MembersInjector's static setters
 * first, and the LoginService is then assigned by this class's own setter.
 */
package com.selsalix.menupay.function.trial;

import com.selsalix.menupay.api.LoginService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialMessageController_MembersInjector implements MembersInjector<TrialMessageController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LoginService> loginServiceProvider;

  public TrialMessageController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    // Provider references only; each injectMembers call triggers fresh get() calls, so whether the
    // objects are shared depends on how the providers are bound.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<TrialMessageController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LoginService> loginServiceProvider) {
    return new TrialMessageController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(TrialMessageController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Runs after the base setters, so if a base provider's get() throws, loginService is never
    // assigned.
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Static and given a resolved LoginService, so the field can be set without a provider; the
   * assignment needs loginService to be non-private within this package.
   */
  public static void injectLoginService(TrialMessageController instance,
      LoginService loginService) {
    instance.loginService = loginService;
  }
}
