/*
 * Sets the two fields a GalleryController inherits from its base controller, using Dagger's
 * MembersInjector contract with one provider per field; this injector sets no field declared on
 * the controller itself, so all the work is delegated to BaseController_MembersInjector.
 */
package com.selsalix.menupay.function.restaurants.gallery;

import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryController_MembersInjector implements MembersInjector<GalleryController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public GalleryController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Builds a new injector on each call; nothing is cached here.
   */
  public static MembersInjector<GalleryController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new GalleryController_MembersInjector(rxPermissionsProvider, permissionManagerProvider);
  }

  /**
   * Each call asks both providers for a value afresh and writes rxPermissions before
   * permissionManager.
   */
  @Override
  public void injectMembers(GalleryController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
  }
}
