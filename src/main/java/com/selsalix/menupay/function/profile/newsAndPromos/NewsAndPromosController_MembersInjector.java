/*
 * Populates a NewsAndPromosController under Dagger's MembersInjector contract. Its three providers
 * are set once by the constructor or by create. Every injectMembers call then fetches fresh values
 * through get() and writes them: the permission-related base fields go through
 * BaseController_MembersInjector, and the controller's own appService is set last through
 * injectAppService.
 */
package com.selsalix.menupay.function.profile.newsAndPromos;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsAndPromosController_MembersInjector implements MembersInjector<NewsAndPromosController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Final and set once, so one injector always draws AppService from the same provider.
   */
  private final Provider<AppService> appServiceProvider;

  public NewsAndPromosController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<NewsAndPromosController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new NewsAndPromosController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(NewsAndPromosController instance) {
    // The base injector is called per field rather than as a whole, so this class decides which
    // base fields are filled and in what order.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Reusable without an injector instance. It overwrites any appService the controller already
   * holds.
   */
  public static void injectAppService(NewsAndPromosController instance, AppService appService) {
    instance.appService = appService;
  }
}
