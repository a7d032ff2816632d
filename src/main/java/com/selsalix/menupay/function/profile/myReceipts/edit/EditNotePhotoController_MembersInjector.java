/*
 * Fills the dependency fields of an EditNotePhotoController through Dagger's MembersInjector
 * contract. The constructor or the static create factory stores three providers. injectMembers
 * then takes one value from each provider and assigns the values in a fixed order: first the two
 * base controller fields through BaseController_MembersInjector, then appService.
 */
package com.selsalix.menupay.function.profile.myReceipts.edit;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNotePhotoController_MembersInjector implements MembersInjector<EditNotePhotoController> {
  /**
   * The providers are kept rather than their values, so every injectMembers call asks each
   * provider again through get().
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public EditNotePhotoController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<EditNotePhotoController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new EditNotePhotoController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(EditNotePhotoController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static, so a caller can set the field without an injector object. The controller's appService
   * field must stay visible from this package for this direct assignment to compile.
   */
  public static void injectAppService(EditNotePhotoController instance, AppService appService) {
    instance.appService = appService;
  }
}
