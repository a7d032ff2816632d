/*
 * Fills the two permission fields that EanPhotoController inherits from its base controller. Each
 * injectMembers call asks both providers for a value and passes it to the base controller's static
 * helpers, RxPermissions first and then PermissionManager. No field declared by EanPhotoController
 * itself is set here.
 */
package com.selsalix.menupay.function.payments.ean;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EanPhotoController_MembersInjector implements MembersInjector<EanPhotoController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public EanPhotoController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<EanPhotoController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Same result as the constructor. The providers are only stored, so no dependency is resolved
    // until injectMembers runs.
    return new EanPhotoController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(EanPhotoController instance) {
    // get() runs on every call, so injecting the same instance twice fetches new values and
    // overwrites the earlier ones.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
