/*
 * Sets the two base-class fields of a BiometricController, RxPermissions first and
 * PermissionManager second. Each value is taken from its provider at the moment injectMembers is
 * called.
 */
package com.selsalix.menupay.function.login.signup.biometricAccess;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricController_MembersInjector implements MembersInjector<BiometricController> {
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Both providers are only stored here. No value is requested until injection, so building the
   * injector does not touch the providers.
   */
  public BiometricController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<BiometricController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new BiometricController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(BiometricController instance) {
    // Calling injectMembers again reads both providers again and overwrites the fields, so a
    // second call can put in different instances if the providers return new ones.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
