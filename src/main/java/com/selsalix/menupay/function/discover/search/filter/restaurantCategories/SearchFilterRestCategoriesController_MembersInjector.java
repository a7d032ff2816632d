/*
 * Supplies a SearchFilterRestCategoriesController with its three injected dependencies after
 * construction, following Dagger's MembersInjector contract. The constructor keeps the providers
 * unused. injectMembers then reads one value from each, passes the first two to
 * BaseController_MembersInjector and writes the app service through injectAppService.
 */
package com.selsalix.menupay.function.discover.search.filter.restaurantCategories;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFilterRestCategoriesController_MembersInjector implements MembersInjector<SearchFilterRestCategoriesController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  public SearchFilterRestCategoriesController_MembersInjector(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<SearchFilterRestCategoriesController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider) {
    return new SearchFilterRestCategoriesController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider);
  }

  @Override
  public void injectMembers(SearchFilterRestCategoriesController instance) {
    // Providers are queried only here, once per call, so a provider that builds fresh objects
    // yields new ones for each controller injected.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
  }

  /**
   * Public and static, so it can set appService on an instance without any injector object; it
   * writes the value as given, null included.
   */
  public static void injectAppService(SearchFilterRestCategoriesController instance,
      AppService appService) {
    instance.appService = appService;
  }
}
