/*
 * Writes five dependencies into an existing SearchFilterController under Dagger's MembersInjector
 * contract. The constructor only stores the providers. injectMembers later calls each provider
 * once, sending the two permission-related values to BaseController_MembersInjector and the app
 * service, location repository and filter repository to the static setters in this class.
 */
package com.selsalix.menupay.function.discover.search.filter;

import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFilterController_MembersInjector implements MembersInjector<SearchFilterController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  public SearchFilterController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
  }

  /**
   * Factory form of the constructor with no checks of its own, so a null provider is only noticed
   * when injectMembers calls get() on it and a NullPointerException is thrown.
   */
  public static MembersInjector<SearchFilterController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    return new SearchFilterController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, locationRepositoryProvider, searchFilterRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchFilterController instance) {
    // The two values passed to BaseController_MembersInjector go first, then the three fields of
    // this class; each injectMembers call makes five get() calls in total.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectSearchFilterRepository(instance, searchFilterRepositoryProvider.get());
  }

  public static void injectAppService(SearchFilterController instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectLocationRepository(SearchFilterController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * Plain field write with no null check; SearchFilterRepository needs no import because it lives
   * in this same package.
   */
  public static void injectSearchFilterRepository(SearchFilterController instance,
      SearchFilterRepository searchFilterRepository) {
    instance.searchFilterRepository = searchFilterRepository;
  }
}
