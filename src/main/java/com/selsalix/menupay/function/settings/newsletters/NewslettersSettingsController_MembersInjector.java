/*
 * Supplies a NewslettersSettingsController with its dependencies by setting them on an object that
 * already exists, as Dagger's MembersInjector does. The object keeps three providers. On each
 * injectMembers call it resolves them one by one with get(). The RxPermissions and
 * PermissionManager are handed to BaseController_MembersInjector, and the AppService is set
 * through this class's static setter.
 */
package com.selsalix.menupay.function.settings.newsletters;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewslettersSettingsController_MembersInjector implements MembersInjector<NewslettersSettingsController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public NewslettersSettingsController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    // Kept as providers rather than values, so resolution is deferred to injectMembers and repeats
    // on every call.
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<NewslettersSettingsController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new NewslettersSettingsController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(NewslettersSettingsController instance) {
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Static helper that takes a ready AppService instead of a provider, letting other code set the
   * field on its own; it needs appService to be a non-private field visible in this package.
   */
  public static void injectAppService(NewslettersSettingsController instance,
      AppService appService) {
    instance.appService = appService;
  }
}
