/*
 * Sets the six dependency fields of an already-built SearchController through Dagger's
 * MembersInjector contract. Providers handed to the constructor or to create stay untouched until
 * injectMembers. That method asks each provider for one value and writes the values in a fixed
 * sequence: the two permission-related ones through BaseController_MembersInjector, then the app
 * service, root router, location repository and silent push repository through the static setters
 * below. Those setters are public, so a single field can also be set without building an injector.
 */
package com.selsalix.menupay.function.discover.search;

import com.bluelinelabs.conductor.Router;
import com.selsalix.menupay.api.AppService;
import com.selsalix.menupay.common.LocationRepository;
import com.selsalix.menupay.firebase.SilentPushRepo;
import com.selsalix.menupay.function.base.BaseController_MembersInjector;
import com.selsalix.menupay.function.permissions.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchController_MembersInjector implements MembersInjector<SearchController> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Router> rootRouterProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SilentPushRepo> silentPushRepoProvider;

  public SearchController_MembersInjector(Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider, Provider<Router> rootRouterProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.appServiceProvider = appServiceProvider;
    this.rootRouterProvider = rootRouterProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.silentPushRepoProvider = silentPushRepoProvider;
  }

  /**
   * Same result as calling the constructor, but typed as the MembersInjector interface, so callers
   * depend only on that contract.
   */
  public static MembersInjector<SearchController> create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppService> appServiceProvider, Provider<Router> rootRouterProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SilentPushRepo> silentPushRepoProvider) {
    return new SearchController_MembersInjector(rxPermissionsProvider, permissionManagerProvider, appServiceProvider, rootRouterProvider, locationRepositoryProvider, silentPushRepoProvider);
  }

  @Override
  public void injectMembers(SearchController instance) {
    // One injection makes six get() calls, one per provider; nothing here checks the results, so a
    // null from a provider lands in the field as null.
    BaseController_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    BaseController_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectRootRouter(instance, rootRouterProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectSilentPushRepo(instance, silentPushRepoProvider.get());
  }

  public static void injectAppService(SearchController instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Writes the field directly, so SearchController's rootRouter must be visible to this package;
   * the same holds for every static setter in this class.
   */
  public static void injectRootRouter(SearchController instance, Router rootRouter) {
    instance.rootRouter = rootRouter;
  }

  public static void injectLocationRepository(SearchController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectSilentPushRepo(SearchController instance, SilentPushRepo silentPushRepo) {
    instance.silentPushRepo = silentPushRepo;
  }
}
