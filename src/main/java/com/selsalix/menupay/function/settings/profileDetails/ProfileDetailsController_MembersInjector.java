/*
 * Supplies a ProfileDetailsController with its dependencies under Dagger's MembersInjector
 * contract. Three providers for RxPermissions, PermissionManager and AppService are stored
 * unresolved. injectMembers resolves each with get(), passes the first two to
 * BaseController_MembersInjector's static setters, and then assigns the AppService through
 * injectAppService, always in that order.
 */
package com.selsalix.menupay.function.settings.profileDetails;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailsController_MembersInjector implements MembersInjector<ProfileDetailsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public ProfileDetailsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // Only references are kept; whether a provider hands out a fresh or a cached object is decided
    // by its binding, not here.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<ProfileDetailsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new ProfileDetailsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(ProfileDetailsController instance) {
    // If any provider's get() throws, the fields set earlier in this method stay set and the later
    // ones are left untouched.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Public and static so the AppService can be set from outside with an already resolved value; it
   * relies on appService being a non-private field in this package.
   */
  public static void injectAppService(ProfileDetailsController instance, AppService appService) {
    instance.appService = appService;
  }
}
