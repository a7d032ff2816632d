/*
 * Injects only the two inherited fields of SignUpAddCardSuccessController, the RxPermissions and
 * the PermissionManager, by passing provider values to BaseController_MembersInjector. No other
 * field is set by this injector.
 */
package com.selsalix.menupay.function.login.signup.addCreditCard;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpAddCardSuccessController_MembersInjector implements MembersInjector<SignUpAddCardSuccessController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;

  public SignUpAddCardSuccessController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * create and the public constructor give the same result. Neither calls get(), so a provider
   * that cannot yet supply a value fails only once injectMembers runs.
   */
  public static MembersInjector<SignUpAddCardSuccessController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new SignUpAddCardSuccessController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(SignUpAddCardSuccessController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
