/*
 * Fills the rxPermissions and permissionManager fields that ImageWebViewController inherits from
 * BaseController, each read from its Provider once per injectMembers call. Both writes go through
 * BaseController_MembersInjector's static setters, because ImageWebViewController adds no injected
 * fields of its own.
 */
package com.selsalix.menupay.function.base;

import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageWebViewController_MembersInjector implements MembersInjector<ImageWebViewController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public ImageWebViewController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<ImageWebViewController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new ImageWebViewController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(ImageWebViewController instance) {
    // The Providers are read only here, not when the injector is created, so each injection
    // receives whatever the Providers return at that moment.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
