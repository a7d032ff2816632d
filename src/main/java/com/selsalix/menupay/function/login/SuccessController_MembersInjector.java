/*
 * Injects the two base-controller dependencies into a SuccessController. The controller declares
 * no injected fields of its own, so injectMembers only delegates to
 * BaseController_MembersInjector. Providers are held from construction and resolved on every
 * injection.
 */
package com.selsalix.menupay.function.login;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessController_MembersInjector implements MembersInjector<SuccessController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Only base-controller providers are taken, because nothing else is injected into this
   * controller.
   */
  public SuccessController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<SuccessController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new SuccessController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(SuccessController instance) {
    // Each get call yields the value that provider's scope gives, so injecting two controllers may
    // or may not share instances.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
