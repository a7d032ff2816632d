/*
 * Gives a ContactUsController its RxPermissions, PermissionManager and AppService, as a Dagger
 * MembersInjector. The three providers are stored at construction. Each injectMembers call
 * resolves them, hands the inherited fields to BaseController_MembersInjector, and then assigns
 * appService.
 */
package com.selsalix.menupay.function.login.contactUs;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsController_MembersInjector implements MembersInjector<ContactUsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until an instance is
   * injected.
   */
  public ContactUsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<ContactUsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new ContactUsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(ContactUsController instance) {
    // Inherited fields come first, so the controller's base part is complete before its own field
    // is filled.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Public and static so a single AppService can be assigned without the other providers; the
   * field must be visible from this package.
   */
  public static void injectAppService(ContactUsController instance, AppService appService) {
    instance.appService = appService;
  }
}
